/*
 * Before each test the settings list is opened from the translator's word box with its set
 * command, then each test checks how the ticked rows decide the target languages the translator
 * offers and what a new Settings and Translator read back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest
{
private Settings s;

private List set;

private TextBox word;

@Before
public void start() throws Exception
{Phone.start();
 // The box is taken from its private field so set can be pressed with it as the displayable and
 // the tests can wait for its return.
 word=(TextBox)Phone.get(Main.translator,"word");
 Main.translator.start();
 Phone.press(Main.translator,"set",word);
 s=Main.settings;
 set=(List)Phone.get(s,"set");
 Phone.shown(set);
}

private static int ticked(List l)
{int n=0;
 for(int i=0;i<l.size();i++)
  if(l.isSelected(i))
   n++;
 return n;
}

@Test
public void savedChoiceNarrowsPickersClampsAndStays() throws Exception
{assertEquals(50,set.size());
 assertEquals(50,ticked(set));
 Phone.press(s,"des_all",set);
 assertEquals(0,ticked(set));
 set.setSelectedIndex(1,true);
 set.setSelectedIndex(14,true);
 set.setSelectedIndex(33,true);
 Phone.press(s,"ok",set);
 Phone.shown(word);
 Translator t=Main.translator;
 // Rows 1, 14 and 33 narrow the targets to these three in row order, and the sources become the
 // same codes with auto in front.
 assertArrayEquals(new String[]{"Inggris","Indonesia","Russia"},t.to_title);
 assertArrayEquals(new String[]{"auto","en","id","ru"},t.from_code);
 // from 3 stays, to 33 is clamped to the last of three
 assertEquals("Terjemahkan dari ru->ru",word.getTitle());
 // as after a restart
 List again=(List)Phone.get(new Settings(),"set");
 // A new Settings reads the saved choice back: just three ticks, row 14 among them.
 assertEquals(3,ticked(again));
 assertTrue(again.isSelected(14));
 assertArrayEquals(t.to_code,new Translator().to_code);
}

@Test
public void nothingTickedKeepsInggris() throws Exception
{Phone.press(s,"des_all",set);
 Phone.press(s,"ok",set);
 Phone.shown(word);
 // With no row ticked, ok still leaves en as the one target.
 assertArrayEquals(new String[]{"en"},Main.translator.to_code);
 assertEquals("Terjemahkan dari en->en",word.getTitle());
}

@Test
public void backLeavesTheListsAsTheyWere() throws Exception
{Phone.press(s,"des_all",set);
 Phone.press(s,"sel_all",set);
 assertEquals(50,ticked(set));
 Phone.press(s,"des_all",set);
 // back drops the unsaved de-selection, so the translator keeps 50 targets and a new Settings
 // still shows all 50 ticked.
 Phone.press(s,"back",set);
 Phone.shown(word);
 assertEquals(50,Main.translator.to_code.length);
 assertEquals(50,ticked((List)Phone.get(new Settings(),"set")));
}
}
