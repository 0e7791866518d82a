import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It builds the screens once and holds them, with its Display, for
 * the screens to reach each other.
 */
public class Main extends MIDlet
{
public static Main main;

public static Display disp;

public static Menu menu;

public static Translator translator;

public static Settings settings;

public void startApp()
{if(main!=this)
 {main=this;
  disp=Display.getDisplay(this);
  // Translator creates the stores that Settings.save writes to, so it comes first.
  translator=new Translator();
  settings=new Settings();
  menu=new Menu();
  menu.start();
 }
}

public void pauseApp()
{
}

public void destroyApp(boolean unconditional)
{notifyDestroyed();
}
}
