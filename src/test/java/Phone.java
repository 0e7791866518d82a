import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless phone, with an empty record store in memory, and
 * drives the screens through their own commands.
 */
class Phone
{
static void start() throws Exception
{System.setProperty("java.awt.headless","true");
 Headless.main(new String[]{"--rms","memory","--appclassloader","system","Main"});
 shown(Menu.list);
}

/** Waits until d is on the screen; setCurrent lands a moment after it is called. */
static void shown(Displayable d) throws InterruptedException
{for(int i=0;i<200&&Main.disp.getCurrent()!=d;i++)
  Thread.sleep(25);
 assertSame(d,Main.disp.getCurrent());
}

/** The private field name of o. */
static Object get(Object o,String name) throws Exception
{Field f=o.getClass().getDeclaredField(name);
 f.setAccessible(true);
 return f.get(o);
}

static void press(CommandListener l,String command,Displayable d) throws Exception
{l.commandAction((Command)get(l,command),d);
}

static void select(CommandListener l,List d,int i)
{d.setSelectedIndex(i,true);
 l.commandAction(List.SELECT_COMMAND,d);
}
}
