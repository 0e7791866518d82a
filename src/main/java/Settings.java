/*
 * Lets the user tick which of the default languages the translator offers, and keeps that choice.
 * The ticked positions are stored as ints in record 1 of "selindx" and are used to pre-tick the
 * list. save() also rewrites records 1 (codes) and 2 (titles) of "array" in the count-then-UTF
 * layout that Translator.readrms reads. It then has Main.translator reload, retitle and show its
 * text box. The constructor must call readrms before setdef, since setdef ticks positions from the
 * vector that readrms fills.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Settings implements CommandListener
{

private RecordStore
 
  rs;

private List
  
  set;

private String[]
  
  op_title=Translator.default_op_title;

private String[]
   
   op_code=Translator.default_op_code;
    
private Command
  
  sel_all,
  des_all,
  back,
  ok;

/**
 * Holds the selected positions as decimal strings, such as "0" or "14", in list order.
 */
private Vector 
  
  v=new Vector();  

public Settings()
{sel_all=new Command("Tandai Semua",Command.SCREEN,3);
 des_all=new Command("Tidak Tandai Semua",Command.SCREEN,4);
 back=new Command("Kembali",Command.BACK,2);
 ok=new Command("OK",Command.OK,1);
 
 set=new List("Bahasa",List.MULTIPLE,op_title,null);
 set.addCommand(sel_all); 
 set.addCommand(des_all); 
 set.addCommand(back);
 set.addCommand(ok); 
 set.setCommandListener(this);
 readrms();
 setdef();
}

public void readrms()
{try
 {rs=RecordStore.openRecordStore("selindx",false);
  // getRecord returns the record bytes, so the store can be closed before they are parsed.
  ByteArrayInputStream bais=new ByteArrayInputStream(rs.getRecord(1));
  DataInputStream dis=new DataInputStream(bais);
  rs.closeRecordStore(); 
  // read stored indices until the end of the data
  try
  {while(true)
   v.addElement(Integer.toString(dis.readInt()));
  }catch(IOException ioe)
   {bais=null;
    dis=null;
   }
 }catch(RecordStoreException rse)
  {
   // With no stored selection, every position from 0 to op_code.length-1 is written and added to
   // v, so all languages start ticked.
   ByteArrayOutputStream baos=new ByteArrayOutputStream();
   DataOutputStream dos=new DataOutputStream(baos);
   try
   {for(int i=0;i<op_code.length;i++)
    {dos.writeInt(i);
     v.addElement(Integer.toString(i));
    }
   }catch(IOException ioe)
   {}
   try
   {rs=RecordStore.openRecordStore("selindx",true);
    rs.addRecord(baos.toByteArray(),0,baos.toByteArray().length);
    rs.closeRecordStore();     
   }catch(RecordStoreException rse1)
    {
    }
   baos=null;
   dos=null;
  }
}

public void setdef()
{for(int i=0;i<v.size();i++)
 set.setSelectedIndex(Integer.parseInt((String)v.elementAt(i)),true);
}

public void start()
{Main.disp.setCurrent(set);
}


public void save()
{int i,k=0,n;

 Vector result_op_title=new Vector(),
        result_op_code=new Vector();
 
 v=new Vector();
 
 for(i=0;i<op_code.length;i++)
  {if(set.isSelected(i))
   {
    result_op_title.addElement(op_title[i]); 
    result_op_code.addElement(op_code[i]);
    v.addElement(Integer.toString(i));
    k++; 
   }
  }
 // When nothing is ticked, every isSelected returns false, so this loop stops at n=1 and keeps
 // only op_code[1] and op_title[1].
 if(k<1)
 {for(n=1;;n++)
  {if(!set.isSelected(n))
   {result_op_title.addElement(op_title[n]); 
    result_op_code.addElement(op_code[n]);
    v.addElement(Integer.toString(n));
    break;
   }
  }
 }
 ByteArrayOutputStream baos=new ByteArrayOutputStream();
 DataOutputStream dos=new DataOutputStream(baos);
 try 
 {for(i=0;i<v.size();i++)
   dos.writeInt(Integer.parseInt((String)v.elementAt(i)));
 }catch(IOException ioe){}
 try
 {rs=RecordStore.openRecordStore("selindx",false);
  rs.setRecord(1,baos.toByteArray(),0,baos.toByteArray().length);
  rs.closeRecordStore();
 }catch(RecordStoreException rse)
  {
  }
 baos=null;
 dos=null;    

 baos=new ByteArrayOutputStream();
 dos=new DataOutputStream(baos);
 try 
 {dos.writeInt(result_op_title.size());
  for(i=0;i<result_op_title.size();i++)               
   dos.writeUTF((String)result_op_title.elementAt(i));
 }catch(IOException ioe){}
 byte[] data=baos.toByteArray();
 baos=null;
 dos=null;    
// Record 2 of "array" takes the titles and record 1 takes the codes, the same slots
// Translator.readrms reads them from.
try
  {rs=RecordStore.openRecordStore("array",false);
   rs.setRecord(2,data,0,data.length);
   rs.closeRecordStore();        
  }catch(RecordStoreException rse)
   {
   }

 data=null;

 baos=new ByteArrayOutputStream();
 dos=new DataOutputStream(baos);
  try
  {dos.writeInt(result_op_code.size());
   for(i=0;i<result_op_code.size();i++)
    dos.writeUTF((String)result_op_code.elementAt(i));
  }catch(IOException ioe)
   {}
 data=baos.toByteArray();
  baos=null;
  dos=null;       
  try
  { rs=RecordStore.openRecordStore("array",false);
    rs.setRecord(1,data,0,data.length);
    rs.closeRecordStore();         
  }catch(RecordStoreException rse)
   {
   }
  data=null;
  // The reload runs only after both records are written, so Translator sees the new lists, and its
  // check clamps from and to before refresh builds the title.
  Main.translator.readrms();
  Main.translator.refresh();
  Main.translator.start();
 }

public void set_all(boolean select)
{int i;
 for(i=0;i<op_code.length;i++)
  set.setSelectedIndex(i,select);
}
  
public void commandAction(Command c, Displayable d)
{if(d==set)
 {if(c==back)
  Main.translator.start();
  if(c==List.SELECT_COMMAND||c==ok)
  save();
  if(c==sel_all)
  set_all(true);
  if(c==des_all)
  set_all(false);
 }
} 
}
