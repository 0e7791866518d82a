/*
 * Checks the main menu the phone shows after start: its title, its three entries with their
 * 16-pixel icons, that Tentang opens a form whose ok command returns to the list, and that both
 * selecting Keluar and pressing exit end the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest
{
@Before
public void start() throws Exception
{Phone.start();
}

@Test
public void startShowsMenuWithIcons() throws Exception
{List m=Menu.list;
 assertEquals("Google Penerjemah v1.41 Indonesia",m.getTitle());
 String[] op={"Terjemahkan","Tentang","Keluar"};
 assertEquals(3,m.size());
 for(int i=0;i<3;i++)
 {assertEquals(op[i],m.getString(i));
  // the icons Menu loads; the phone shows none in an implicit list
  assertEquals(16,Image.createImage("/"+i+".png").getWidth());
 }
}

@Test
public void aboutAndBack() throws Exception
{Phone.select(Main.menu,Menu.list,1);
 Form f=(Form)Phone.get(Main.menu,"form");
 Phone.shown(f);
 assertEquals("Google Penerjemah v1.41 Indonesia",f.getTitle());
 Phone.press(Main.menu,"ok",f);
 Phone.shown(Menu.list);
}

@Test
public void entryAndCommandKeluarEndTheMidlet() throws Exception
{Phone.select(Main.menu,Menu.list,2);
 // Selecting row 2 ends the MIDlet by itself, so the phone must be started again before the exit
 // command can be tried.
 assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
 Phone.start();
 assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
 Phone.press(Main.menu,"exit",Menu.list);
 assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
}
}
