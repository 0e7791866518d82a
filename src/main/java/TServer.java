import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Client of the online translation service. Each query sends the next piece of the text as a POST
 * to translate.url with sl and tl, and puts the server's answer for that piece in response.
 */
public class TServer
{
/**
 * Longest piece sent at once; a piece is cut after its last space where it has one.
 */
private static final int PIECE=300;

boolean

  first,
  last;

int irst;

StringBuffer response=new StringBuffer();

private int pos;

public void query(String text,String from,String to)
{if(first)
  pos=0;
 int end=pos+PIECE;
 if(end>=text.length())
  end=text.length();
 else
 {int sp=text.lastIndexOf(' ',end-1);
  if(sp>=pos)
   end=sp+1;
 }
 String piece=text.substring(pos,end);
 pos=end;
 last=end>=text.length();
 response=new StringBuffer();
 String url=System.getProperty("translate.url");
 if(url==null)
  url="http://localhost:8080/";
 HttpConnection hc=null;
 try
 {hc=(HttpConnection)Connector.open(url+"?sl="+from+"&tl="+to);
  hc.setRequestMethod(HttpConnection.POST);
  OutputStream os=hc.openOutputStream();
  os.write(piece.getBytes("UTF-8"));
  os.close();
  InputStream is=hc.openInputStream();
  ByteArrayOutputStream baos=new ByteArrayOutputStream();
  byte[] buf=new byte[512];
  int n;
  while((n=is.read(buf))>0)
   baos.write(buf,0,n);
  is.close();
  response.append(new String(baos.toByteArray(),"UTF-8"));
 }catch(IOException ioe)
  {response.append(ioe.getMessage());
   last=true;
  }
 try
 {if(hc!=null)
   hc.close();
 }catch(IOException ioe)
  {}
}
}
