/*
 * Builds one window holding a plain field, a hint field, a Paintboard, an error button, a striped
 * band, a progress bar and a label. After a pause it sets each part working: it draws on the
 * board, slides the stripes, fills the bar and moves the label.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import com.fenlaro.toolbox.GrayTextField;
import com.fenlaro.toolbox.Paintboard;
import com.fenlaro.toolbox.SlashPane;
import com.fenlaro.toolbox.Toolbox;
import com.fenlaro.toolbox.settingCode;

/**
 * The library's example: one window with every part in it.
 * Build first, then: java -cp target/classes example/Example.java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		JTextField plain = new JTextField("plain field");
		plain.setBounds(10, 10, 180, 25);
		GrayTextField name = new GrayTextField("", "your name");
		name.setBounds(200, 10, 180, 25);
		Paintboard board = new Paintboard();
		board.setBounds(10, 45, 300, 200);
		JButton error = new JButton("show an error");
		error.setBounds(320, 45, 180, 25);
		// The exception goes to Toolbox's handler, which ToolboxTest shows opening a dialog that
		// lists the exception and its stack frames.
		error.addActionListener(e -> Toolbox.ExceptionHandler(new IllegalStateException("example error")));
		// The stripes sit in a null-layout band of their own, so the band's 580 x 40 bounds decide
		// how much of them shows.
		JPanel band = new JPanel(null);
		band.setBounds(10, 255, 580, 40);
		SlashPane stripes = new SlashPane(15, Color.RED, Color.YELLOW, 40, 60, true);
		stripes.setBounds(0, 0, 580, 40);
		band.add(stripes);
		final JProgressBar bar = new JProgressBar();
		bar.setBounds(10, 305, 300, 20);
		JLabel moving = new JLabel("moving");
		moving.setBounds(320, 305, 60, 20);

		JFrame f = Toolbox.newJFrame("com.fenlaro.toolbox example", 100, 100, 600, 370, Color.WHITE,
				new Component[] { plain, name, board, error, band, bar, moving }, null, JFrame.EXIT_ON_CLOSE);
		Toolbox.setInvisibleOnClose(f);
		f.setVisible(true);
		Thread.sleep(500); // a Paintboard keeps what is drawn once the window has been painted

		Toolbox.addSlash(20, Color.LIGHT_GRAY, 20, Color.WHITE, 45, board);
		// Its box starts at (50, 50) with radius 50, like the circle ToolboxTest checks, so the
		// dots pass through (100, 50), (150, 100), (100, 150) and (50, 100).
		Toolbox.drawCircle(50, 50, 50, 4, 1000, Color.BLUE, board, 5);
		Toolbox.drawLine(180, 20, 280, 180, 4, 1000, Color.BLACK, board);
		stripes.flush();
		settingCode fill = new settingCode() {
			public void init() {
				bar.setValue(0);
			}
			public void set(int i) {
				bar.setValue(i);
			}
		};
		fill.from = 0;
		fill.to = 100;
		// The third argument is the step, so the bar gets init and then 0, 10, 20 and so on up to
		// 100.
		Toolbox.ContiousSet(fill, 50, 10);
		// The label makes 20 steps of 10 px from x 320 to 520, then jumps back to 320 and starts
		// again.
		Toolbox.repeatMove(320, 305, 520, 305, 20, moving, 50);
	}
}
