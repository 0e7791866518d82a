// Stand-in for the online translation service, which can't be reached here. It answers TServer's
// requests on 127.0.0.1: POST ?sl=<from>&tl=<to> with the text in the body, UTF-8. It translates word
// by word from the small table below (en, id, ru), keeping unknown words, spaces and order.
// Run: java stubs/TranslateServer.java [port]   (default 8080)
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TranslateServer
{
static final String[] LANGS={"en","id","ru"};

static final String[][] WORDS=
  {{"hello","halo","привет"},
   {"good","bagus","хороший"},
   {"morning","pagi","утро"},
   {"i","saya","я"},
   {"you","kamu","ты"},
   {"we","kami","мы"},
   {"love","cinta","любовь"},
   {"eat","makan","есть"},
   {"drink","minum","пить"},
   {"read","membaca","читать"},
   {"book","buku","книга"},
   {"house","rumah","дом"},
   {"water","air","вода"},
   {"friend","teman","друг"},
   {"cat","kucing","кошка"},
   {"dog","anjing","собака"},
   {"big","besar","большой"},
   {"small","kecil","маленький"},
   {"and","dan","и"}};

static int lang(String code)
{for(int i=0;i<LANGS.length;i++)
  if(LANGS[i].equals(code))
   return i;
 return -1;
}

/**
 * The word in language tl for word in sl (any language when sl is not in the table, as for
 * auto), or word itself when it is not known.
 */
static String word(String word,String sl,String tl)
{int s=lang(sl),t=lang(tl);
 if(t<0)
  return word;
 String w=word.toLowerCase();
 for(int i=0;i<WORDS.length;i++)
  for(int j=0;j<LANGS.length;j++)
   if((s<0||s==j)&&WORDS[i][j].equals(w))
    return WORDS[i][t];
 return word;
}

static String translate(String text,String sl,String tl)
{StringBuilder out=new StringBuilder(),w=new StringBuilder();
 for(int i=0;i<=text.length();i++)
 {if(i<text.length()&&Character.isLetter(text.charAt(i)))
   w.append(text.charAt(i));
  else
  {out.append(word(w.toString(),sl,tl));
   w.setLength(0);
   if(i<text.length())
    out.append(text.charAt(i));
  }
 }
 return out.toString();
}

static String param(String query,String name)
{if(query!=null)
  for(String p:query.split("&"))
   if(p.startsWith(name+"="))
    return p.substring(name.length()+1);
 return "";
}

public static HttpServer start(int port) throws IOException
{HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",port),0);
 server.createContext("/",new HttpHandler()
 {public void handle(HttpExchange ex) throws IOException
  {String q=ex.getRequestURI().getRawQuery();
   String text=new String(ex.getRequestBody().readAllBytes(),"UTF-8");
   byte[] out=translate(text,param(q,"sl"),param(q,"tl")).getBytes("UTF-8");
   ex.getResponseHeaders().set("Content-Type","text/plain; charset=utf-8");
   ex.sendResponseHeaders(200,out.length);
   OutputStream os=ex.getResponseBody();
   os.write(out);
   os.close();
  }
 });
 server.start();
 return server;
}

public static void main(String[] args) throws IOException
{int port=args.length>0?Integer.parseInt(args[0]):8080;
 start(port);
 System.out.println("TranslateServer on http://127.0.0.1:"+port+"/");
}
}
