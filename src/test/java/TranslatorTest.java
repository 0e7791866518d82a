/*
 * Runs TranslateServer on a free port, points translate.url at it, enters the translator from the
 * menu's first entry, then drives language picking, sending text, the result form, the empty-box
 * alert and a refused connection. The result form may fill after ok returns, so the helpers poll
 * it rather than read it once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class TranslatorTest
{
private static HttpServer server;

private Translator t;

private TextBox word;

@BeforeClass
public static void serve() throws Exception
{server=TranslateServer.start(0);
}

@AfterClass
public static void stop()
{server.stop(0);
}

@Before
public void start() throws Exception
{System.setProperty("translate.url","http://127.0.0.1:"+server.getAddress().getPort()+"/");
 Phone.start();
 Phone.select(Main.menu,Menu.list,0);
 t=Main.translator;
 word=(TextBox)Phone.get(t,"word");
 Phone.shown(word);
}

/** Picks the rows from and to in Dari Bahasa and Ke Bahasa. */
private void choose(int from,int to) throws Exception
{Phone.press(t,"fromc",word);
 Phone.select(t,(List)Phone.get(t,"lfrom"),from);
 Phone.shown(word);
 Phone.press(t,"toc",word);
 Phone.select(t,(List)Phone.get(t,"lto"),to);
 Phone.shown(word);
}

/** Sends text with OK and waits until the result form holds expected. */
private Form translate(String text,String expected) throws Exception
{word.setString(text);
 Phone.press(t,"ok",word);
 Form f=(Form)Phone.get(t,"mesf");
 // Up to 200 waits of 25 ms, about five seconds, for all pieces to arrive.
 for(int i=0;i<200&&!shown(f).equals(expected);i++)
  Thread.sleep(25);
 assertEquals(expected,shown(f));
 Phone.shown(f);
 return f;
}

private static String shown(Form f)
{String s="";
 // Joins each item's text so a result split over several items reads as one string.
 for(int i=0;i<f.size();i++)
  s+=((StringItem)f.get(i)).getText();
 return s;
}

@Test
public void pickersStoreTheChoiceAndRetitleTheBox() throws Exception
{assertEquals("Terjemahkan dari ar->ru",word.getTitle());
 Phone.press(t,"fromc",word);
 List l=(List)Phone.get(t,"lfrom");
 Phone.shown(l);
 // The source list has one row more than the 50 targets, Otomatis at row 0.
 assertEquals(51,l.size());
 assertEquals("Otomatis",l.getString(0));
 Phone.press(t,"back",l);
 Phone.shown(word);
 Phone.press(t,"toc",word);
 assertEquals(50,((List)Phone.get(t,"lto")).size());
 choose(2,14);
 assertEquals("Terjemahkan dari en->id",word.getTitle());
 RecordStore rs=RecordStore.openRecordStore("set",false);
 // The choice is stored as decimal text, the source row in record 1 and the target row in record
 // 2.
 assertEquals("2",new String(rs.getRecord(1)));
 assertEquals("14",new String(rs.getRecord(2)));
 rs.closeRecordStore();
 // as after a restart
 Translator again=new Translator();
 assertEquals("en",again.from_code[again.from]);
 assertEquals("id",again.to_code[again.to]);
}

@Test
public void translationIsShownUnderThePairAndBackEmptiesIt() throws Exception
{choose(2,14);
 // Words the stub's table lacks, such as the, pass through unchanged, as do spaces and
 // punctuation.
 Form f=translate("Hello good friend, the cat!","halo bagus teman, the kucing!");
 assertEquals("en->id",f.getTitle());
 Phone.press(t,"ok2",f);
 Phone.shown(Menu.list);
 // ok2 empties the form so a later result does not add to this one.
 assertEquals(0,f.size());
}

@Test
public void longTextArrivesInOrderInPiecesAndSuntingEditsIt() throws Exception
{String text="",expected="";
 // The text runs to 550 characters, more than one 300-character piece, so at least two answers
 // must join in order.
 for(int i=0;i<80;i++)
 {text+="dog "+i+" ";
  expected+="собака "+i+" ";
 }
 Form f=translate(text,expected);
 assertTrue(f.size()>1);
 Phone.press(t,"edit",f);
 Phone.shown(word);
 assertEquals(expected,word.getString());
 assertEquals(0,f.size());
}

@Test
public void emptyBoxAlertsAndSendsNothing() throws Exception
{word.setString("halo");
 Phone.press(t,"clear",word);
 assertEquals("",word.getString());
 Phone.press(t,"ok",word);
 Alert a=(Alert)Phone.get(t,"error");
 Phone.shown(a);
 assertEquals("Anda belum memasukkan teks",a.getString());
 // The pause gives any stray request time to land before the form is checked to be empty.
 Thread.sleep(300);
 assertEquals(0,((Form)Phone.get(t,"mesf")).size());
 Phone.press(t,"ok2",a);
 Phone.shown(word);
 Phone.press(t,"back",word);
 Phone.shown(Menu.list);
}

@Test
public void failureIsShownAndEndsTheLoop() throws Exception
{ServerSocket closed=new ServerSocket(0);
 closed.close();
 System.setProperty("translate.url","http://127.0.0.1:"+closed.getLocalPort()+"/");
 String text="";
 for(int i=0;i<100;i++)
  text+="hello ";
 // longer than one piece, so only the failure can end the loop at once
 word.setString(text);
 Phone.press(t,"ok",word);
 Form f=(Form)Phone.get(t,"mesf");
 Phone.shown(f);
 Thread.sleep(300);
 // The failure sets last, so one item holds the error text and no further piece is sent.
 assertEquals(1,f.size());
 assertTrue(shown(f).contains("refused"));
}
}
