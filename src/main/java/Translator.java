/*
 * Holds the text box where the user types text to translate, the pickers for source and target
 * language, and the result form. readrms loads from and to from store "set" and the code and title
 * lists from store "array", writing defaults when a store cannot be opened. check then clamps the
 * indices to the loaded lists. translate shows a wait form and runs the queries on a new thread
 * through TServer, and each response is appended to mesf via show. Settings rewrites "array" and
 * then calls readrms, refresh and start, in that order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Text entry screen with language pickers. from and to are indices into from_code and to_code. They
 * are stored as decimal text in records 1 and 2 of "set".
 */
public class Translator implements CommandListener
{
private Alert

  error;

private Command 
  ok=new Command("OK",Command.OK,1),
  back=new Command("Kembali",Command.BACK,2),
  ok2=new Command("Kembali",Command.OK,1),
  fromc=new Command("Dari Bahasa",Command.SCREEN,2),
  toc=new Command("Ke Bahasa",Command.SCREEN,3),
  edit=new Command("Sunting",Command.SCREEN,2),
  clear=new Command("Hapus Layar",Command.SCREEN,4),
  set=new Command("Pengaturan Bahasa",Command.SCREEN,5);

private Form 
  
  form,
  mesf;

/**
 * Under the default lists from=3 is from_code[3]="ar", because from_code is shifted by the leading
 * "auto", and to=33 is to_code[33]="ru".
 */
int  from=3,to=33;

String answer;

/**
 * The two default arrays are parallel: default_op_code[i] is the code for default_op_title[i], so
 * index 14 pairs "id" with "Indonesia".
 */
public static String[] default_op_code=new String[]
  {"sq","en","ar","af","be","bg",
   "cy","hu","vi","gl","nl","el",
   "da","iw","id","ga","is","es",
   "it","ca","zh-CN","ko",
   "lv","lt","mk","ms","mt","de",
   "no","fa","pl","pt","ro","ru",
   "sr","sk","sl","sw","tl","th",
   "tr","uk","fi","fr","hi","hr",
   "cs","sv","et","ja"};
public static String[] default_op_title = new String[]
  {"Albanian",
   "Inggris",
   "Arab",
   "Afrika Selatan",
   "Belarusia",
   "Bulgaria",
   "Welsh",
   "Hungaria",
   "Vietnam",
   "Gallegan",
   "Belanda",
   "Yunani", 
   "Denmark",   
   "Ibrani",
   "Indonesia",
   "Irlandia",
   "Icelandic",
   "Spanyol",
   "Italia",
   "Catalan",
   "Cina",
   "Korea",
   "Latvian",
   "Lithuania",
   "Macedonia",
   "Melayu",
   "Malta",
   "Jerman",
   "Norwegia",
   "Persia",
   "Polish",
   "Portugis",
   "Romania",
   "Russia",
   "Serbia",
   "Slowakia",
   "Slovenia",
   "Swahili",
   "Tagalog",
   "Thai",
   "Turki",
   "Ukrainia",
   "Finlandia",
   "Perancis",
   "Hindi",
   "Kroasia",
   "Ceko",
   "Swedia",
   "Estonia",
   "Jepang"};

/**
 * to_code and to_title list the loaded languages. from_code and from_title add "auto" and its
 * title in front, so each is one entry longer, and position i+1 in them matches position i in the
 * to arrays.
 */
String []
  
  from_code,
  to_code,
  to_title;    

private String[]

  from_title;

private RecordStore 

  rs;
 
private TextBox
   
  word;
    
public Translator()
{
 // Must run before the text box is built, since its title indexes from_code[from] and to_code[to].
 readrms();   
 error=new Alert("Peringatan.!!","Anda belum memasukkan teks",null,AlertType.ERROR);
 error.setTimeout(Alert.FOREVER);
 error.addCommand(ok2);
 error.setCommandListener(this);

 word=new TextBox("Terjemahkan dari "+from_code[from]+"->"+to_code[to],"",56320,TextField.ANY);
 word.addCommand(ok); 
 word.addCommand(back);
 word.addCommand(fromc);
 word.addCommand(toc);
 word.addCommand(clear);
 word.addCommand(set);
 word.setCommandListener(this);
 
 mesf=new Form(null);
 mesf.addCommand(ok2);
 mesf.addCommand(edit);
 mesf.setCommandListener(this);

}

public void start()
{Main.disp.setCurrent(word);
}
  
public void readrms()
{int i,t;

 ByteArrayInputStream binput;
 DataInputStream dinput;

  try
  {
   rs=RecordStore.openRecordStore("set",false);
   try
   {from=Integer.parseInt(new String(rs.getRecord(1)));
    to=Integer.parseInt(new String(rs.getRecord(2)));
   }catch(NumberFormatException nfe)
    {from=0;to=0;}
   rs.closeRecordStore();    
  }catch(RecordStoreException rse)
   {try
    {
     // When opening "set" throws, a new store is created holding the current from and to as
     // records 1 and 2; on a first run these are 3 and 33.
     rs=RecordStore.openRecordStore("set",true);
     rs.addRecord(Integer.toString(from).getBytes(),0,Integer.toString(from).getBytes().length);
     rs.addRecord(Integer.toString(to).getBytes(),0,Integer.toString(to).getBytes().length);
     rs.closeRecordStore(); 
    }catch(RecordStoreException rse1)
     {show(rse1.getMessage(),"Error");}
   }
  try
  {
   rs=RecordStore.openRecordStore("array",false);
   binput=new ByteArrayInputStream(rs.getRecord(1));
   dinput=new DataInputStream(binput);
   try
   {t=dinput.readInt();
    from_code=new String[t+1];
    to_code=new String[t];
    from_code[0]="auto";
    for(i=0;i<to_code.length;i++)
    {to_code[i]=dinput.readUTF();
     from_code[i+1]=to_code[i];
    }    
   }catch(IOException ioe)
    {}
   dinput=null;
   binput=null;
   binput=new ByteArrayInputStream(rs.getRecord(2));
   dinput=new DataInputStream(binput);
   try
   {
    t=dinput.readInt();
    from_title=new String[t+1];
    to_title=new String[t];
    from_title[0]="Otomatis"; 
    for(i=0;i<to_title.length;i++)
    {to_title[i]=dinput.readUTF();
     from_title[i+1]=to_title[i];
    }
   }catch(IOException ioe)
    {}
   rs.closeRecordStore();
   dinput=null;
   binput=null;
  }catch(RecordStoreException rse)
   {
   // With no "array" store, the defaults are serialised and saved as records 1 (codes) and 2
   // (titles) of a new store. They are also copied straight into the four arrays, so this run does
   // not depend on the write succeeding.
   ByteArrayOutputStream boutput=new ByteArrayOutputStream();
   DataOutputStream doutput=new DataOutputStream(boutput);
   try
   {doutput.writeInt(default_op_code.length);
    for(i=0;i<default_op_code.length;i++)
     doutput.writeUTF(default_op_code[i]);
   }catch(IOException ioe){}
   byte []codes=boutput.toByteArray();
   boutput=null;
   doutput=null;
   boutput=new ByteArrayOutputStream();
   doutput=new DataOutputStream(boutput);
   
   try
   {doutput.writeInt(default_op_title.length);
    for(i=0;i<default_op_title.length;i++)
     doutput.writeUTF(default_op_title[i]);
   }catch(IOException ioe){}
   byte []titles=boutput.toByteArray();
   boutput=null;
   doutput=null;
   try
   {rs=RecordStore.openRecordStore("array",true);
    rs.addRecord(codes,0,codes.length);
    rs.addRecord(titles,0,titles.length);
    rs.closeRecordStore();
   }catch(RecordStoreException rse1){}
   codes=null;
   titles=null;
   from_code=new String[default_op_code.length+1];
   to_code=new String[default_op_code.length];
   from_code[0]="auto";
   for(i=0;i<to_code.length;i++)
   {to_code[i]=default_op_code[i];
   from_code[i+1]=to_code[i];
   }    
   from_title=new String[default_op_title.length+1];
   to_title=new String[default_op_title.length];
   from_title[0]="Otomatis";
   for(i=0;i<to_title.length;i++)
   {to_title[i]=default_op_title[i];
   from_title[i+1]=to_title[i];
   }    
  }
// check runs on both paths, so indices read from "set", or left over from an earlier list, are
// pulled into the new lengths.
check();
}

public void refresh()
{word.setTitle("Terjemahkan dari "+from_code[from]+"->"+to_code[to]);
}
  
/**
 * Clamps from and to into the loaded arrays. With 10 codes saved, from_code has 11 entries and
 * to_code has 10, so from=33 becomes 10 and to=33 becomes 9.
 */
public void check()
{if(from>from_code.length-1) from=from_code.length-1;
 if(to>to_code.length-1) to=to_code.length-1;
 if(from<0) from=0;  
 if(to<0) to=0; 
}

public void translate(final String sentence)
{form=new Form("Oleh: PRATAMA™\nwww.pratama.example");
 form.append("Www.pratama.example"+
"\n\nSedang Menerjemahkan... "+
"\n\nHarap tunggu sebentar ...");

 Main.disp.setCurrent(form);

// The queries run on a new thread, so translate returns right after the wait form is set. from and
// to are read when the thread runs.
new Thread()
{public void run()
 {
TServer ts=new TServer();
ts.query(sentence,from_code[from],to_code[to]);

// Each pass queries again and appends its response to mesf. The loop stops only when ts.last is
// true.
for(ts.first=true;;ts.first=false)
{
 ts.irst=1;
 ts.query(sentence,from_code[from],to_code[to]);
 // On the first pass answer is replaced, and later passes append to it, so answer ends as all the
 // responses joined together; Edit later puts it into the text box.
 answer=(ts.first?"":answer)+ts.response;
 show(ts.response.toString(),from_code[from]+"->"+to_code[to]);
 if(ts.last)
  break; 
}
 }
}.start();

}

/**
 * show is also used for record store errors, so mesf can hold an error message. mesf is cleared
 * only by OK or Edit on mesf.
 */
public void show(String mes,String title)
{mesf.setTitle(title);
 mesf.append(mes);
 Main.disp.setCurrent(mesf);
}

public void setfrom()
{lfrom=new List("Dari Bahasa",List.IMPLICIT,from_title,null);
 lfrom.addCommand(back);
 lfrom.setCommandListener(this);
 Main.disp.setCurrent(lfrom);
}

public void savefrom()
{from=lfrom.getSelectedIndex();
try 
{rs=RecordStore.openRecordStore("set",false);
 rs.setRecord(1,Integer.toString(from).getBytes(),0,Integer.toString(from).getBytes().length);
 rs.closeRecordStore();
}catch(RecordStoreException rse)
{show(rse.getMessage(),"Error");
}
refresh();
Main.disp.setCurrent(word);
}

public void setto()
{lto=new List("Ke Bahasa",List.IMPLICIT,to_title,null);
 lto.addCommand(back);
 lto.setCommandListener(this);
 Main.disp.setCurrent(lto);
}

public void saveto()
{to=lto.getSelectedIndex();
try
{rs=RecordStore.openRecordStore("set",false);
 rs.setRecord(2,Integer.toString(to).getBytes(),0,Integer.toString(to).getBytes().length);
 rs.closeRecordStore();
}catch(RecordStoreException rse)
{show(rse.getMessage(),"Error");
}
refresh();
Main.disp.setCurrent(word);
}

private List
  
  lto,
  lfrom;

/**
 * Actions are matched on both command and screen because back and ok2 are shared. back returns to
 * the menu from the text box, but to the text box from either picker. ok2 leads from the alert to
 * the text box, and from mesf to the menu.
 */
public void commandAction(Command c, Displayable d)
{if(d==word)
 {
  if(c==back)
    Main.menu.start();
  if(c==ok)
  {if(word.getString().equals(""))
    Main.disp.setCurrent(error);
   else
    translate(word.getString());
  }
  if(c==fromc)
    setfrom();
  if(c==toc)
    setto();
  if(c==clear)
    word.setString("");
  if(c==set)
    Main.settings.start();
 }
 
 if(c==ok2&d==error)
   Main.disp.setCurrent(word);
    
 if(c==ok2&d==mesf)
 {mesf.deleteAll();
  Main.menu.start();
 }

 if(c==edit&d==mesf)
 {mesf.deleteAll();
  word.setString(answer);
  Main.disp.setCurrent(word);
 }

 if(c==List.SELECT_COMMAND&d==lfrom)
   savefrom();

 if(c==back&d==lfrom)
   Main.disp.setCurrent(word);
   
 if(c==List.SELECT_COMMAND&d==lto)
   saveto();
   
 if(c==back&d==lto)
   Main.disp.setCurrent(word);
 }

}
