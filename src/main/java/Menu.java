/*
 * Builds the main menu, which is a three-entry implicit list with icons, plus an info form, and
 * routes the commands from both. Choosing entry 0 hands control to Main.translator, entry 1 shows
 * the form, and entry 2 or the exit command ends the app through Main.main. OK on the form returns
 * to the list.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Menu implements CommandListener
{
private Command ok=new Command("OK",Command.OK,1);
private Command exit=new Command("Keluar",Command.EXIT,2);

public static List
  list;

private Form

  form;

public Menu()
{
// Icons load from /0.png, /1.png and /2.png. If any load throws, all three become 1x1 images, so
// icons that already loaded are replaced as well.
Image menuim[]=new Image[3];
try
{for(int i=0;i<3;i++)
 menuim[i]=Image.createImage("/"+Integer.toString(i)+".png");
}catch(IOException ioe)
 {for(int i=0;i<3;i++)
  menuim[i]=Image.createImage(1,1);
 } 
String menuop[]=new String[]
  {"Terjemahkan",
   "Tentang",
   "Keluar"};
// list is static, so building another Menu replaces the list every other caller sees.
list=new List("Google Penerjemah v1.41 Indonesia",List.IMPLICIT,menuop,menuim);
list.addCommand(exit);
list.setCommandListener(this);

form =new Form("Google Penerjemah v1.41 Indonesia");
form.append("Google Penerjemah Bahasa\nPemilik       :  Contoh Dev  " +
		"\nVersi         :  1.41  " +
		"\nBahasa      :  Indonesia " +
		"\nAlih Bahasa :  Pratama™" +
		"\nSitus         :  www.pratama.example" +
		"\nEmail         :  pratama@mail.example" +
		"\n\nKunjungi juga blogku  \n http://blog.pratama.example" +
		"\ntrimakasih dah pakai google translate by pratama, moga bermanfaat.");
form.addCommand(ok);
form.setCommandListener(this);
}
 
public void start()
{Main.disp.setCurrent(list);
}

public void about()
{Main.disp.setCurrent(form);
}

/**
 * A select on the list is matched by position, and the positions follow the order of menuop.
 */
public void commandAction(Command c, Displayable d)
{if(c==List.SELECT_COMMAND&d==list)
 {int index=list.getSelectedIndex();
  if(index==0)
  Main.translator.start();
  if(index==1)
  about();
  if(index==2)
  Main.main.destroyApp(true);
 }

if(c==exit&d==list)
 Main.main.destroyApp(true);

if(c==ok&d==form)
 Main.disp.setCurrent(list);
}
}
