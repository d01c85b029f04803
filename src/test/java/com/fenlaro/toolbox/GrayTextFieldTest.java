/*
 * Checks in a real window that GrayTextField shows its hint in gray while it is empty and
 * unfocused and drops the hint on focus. It also checks that typed text stays, and that the hint
 * returns once the field is emptied and left. A plain field beside it takes the focus away.
 */
package com.fenlaro.toolbox;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class GrayTextFieldTest {
	private JFrame frame;

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void hintShowsWhileEmptyAndTypedTextStays() throws Exception {
		JTextField other = new JTextField();
		GrayTextField field = new GrayTextField("", "hint");
		JPanel form = new JPanel(null);
		other.setBounds(0, 0, 150, 25);
		field.setBounds(0, 30, 150, 25);
		form.add(other);
		form.add(field);
		frame = Screen.show(form, 150, 55);
		// While the hint shows, the document holds "hint" but getText returns an empty string.
		assertShows(field, "hint", Color.gray, "");
		focus(field);
		assertShows(field, "", other.getForeground(), "");
		Screen.robot.keyPress(KeyEvent.VK_A);
		Screen.robot.keyRelease(KeyEvent.VK_A);
		Screen.waitFor("the typed a", () -> "a".equals(field.getText()));
		focus(other);
		assertShows(field, "a", other.getForeground(), "a");
		focus(field);
		// setText runs on the event thread, and the test waits for it.
		SwingUtilities.invokeAndWait(() -> field.setText(""));
		focus(other);
		assertShows(field, "hint", Color.gray, "");
	}

	private static void focus(JTextField f) {
		Screen.click(f);
		Screen.waitFor("focus", f::hasFocus);
		// Lets the focus handlers finish before anything is asserted.
		Screen.robot.waitForIdle();
	}

	private static void assertShows(GrayTextField f, String shown, Color color, String text) throws Exception {
		assertEquals(shown, f.getDocument().getText(0, f.getDocument().getLength()));
		assertEquals(color, f.getForeground());
		assertEquals(text, f.getText());
	}
}
