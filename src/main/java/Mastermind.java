/*
 * Plays Mastermind in reverse: the player thinks of a four-digit number with digits 1 to 6, and
 * the program guesses it. The frame shows the current guess and two sliders. On them the player
 * enters how many digits are right and in place, and how many are right but misplaced. Each button
 * press calls StartActionPerformed, which keeps the still possible numbers in zahl, strikes every
 * number that would not give the entered answer to the shown guess z, and shows the smallest
 * number left. The counter n and the other fields carry the game state from one press to the next.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Mastermind extends JFrame     
{
	private JLabel
		ueberschrift = new JLabel(),
		richtig      = new JLabel("  richtige Ziffern am richtigen Platz:"),
		falsch       = new JLabel("  richtige Ziffern am falschen Platz:");
	private JPanel jpanel   = new JPanel();
	private JButton Start   = new JButton();
	private JLabel  Versuch = new JLabel(" ");
	/**
	 * sl1 holds the count of right digits in the right place and sl2 the count in the wrong place;
	 * their change listeners cap each at 4 minus the other, so the two never add up to more than
	 * 4.
	 */
	private JSlider 
		sl1, 
		sl2 ;
	private JTextArea Regeln = new JTextArea(4,50);
	private ChangeListener 
		chL1, 
		chL2 ;
	int n = 1; //Zähler der Versuche, 1 = noch nicht gestartet
	int digit1, digit2, digit3, digit4,
	pos;   //temporäre Werte Ziffernname und Ziffernposition 
	int nr,nf,r,f; //Anzahl richtig und falsch bei den Rechnungen
	int nfehler = 0;     //bei widersprüchlichen Antworten Anzahl der bisherigen Versuche als Fehler
	int[] z = new int[4];         //die gerade angezeigte Zahl als int[]. 
	/**
	 * The candidate being scored, as digits 1 to 6 so it compares directly with z.
	 */
	int[] compziffer = new int[4];
	String s = "  " ;// für die Anzeige des Rateversuchs
	/**
	 * Indexed by digit minus 1, so 6^4 = 1296 entries; all are set true when a game starts.
	 */
	boolean[][][][] zahl = new boolean[6][6][6][6];    // welche Zahlen noch möglich sind
	/**
	 * Each flag stays true while that position has not been matched, so every position counts at
	 * most once in the scoring.
	 */
	boolean[] gueltigcomp = new boolean[4];
	boolean[] gueltigrate = new boolean[4];
	private Border bd1 = BorderFactory.createBevelBorder(BevelBorder.RAISED),
	bd2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
	public Mastermind(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		int frameWidth = 659, frameHeight = 410;
		setSize(frameWidth, frameHeight);
		// Centres the fixed-size frame; on a 1920 x 1080 screen x = (1920 - 659) / 2 = 630 and y =
		// (1080 - 410) / 2 = 335.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (d.width - getSize().width) / 2;
		int y = (d.height - getSize().height) / 2;
		setLocation(x, y);
		setResizable(false);
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		// Setting sl1 to 3, for example, limits sl2 to 1.
		chL1 = new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{	sl2.setMaximum(4 - sl1.getValue());	}
		};
		chL2 = new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{	sl1.setMaximum(4 - sl2.getValue());	}
		};
		Regeln.setBackground(Color.cyan);
		Regeln.setOpaque(true);
		ueberschrift.setBackground(Color.yellow);
		ueberschrift.setOpaque(true);
		richtig.setBackground(Color.orange);
		richtig.setOpaque(true);
		falsch.setBackground(Color.orange);
		falsch.setOpaque(true);
		Versuch.setBackground(Color.pink);
		Versuch.setOpaque(true);
		Font font = new Font("SansSerif", Font.PLAIN, 36); // Versuch in größerer Schrift
		Versuch.setFont(font);
		Versuch.setHorizontalAlignment(SwingConstants.CENTER);
		ueberschrift.setBorder(bd2);
		ueberschrift.setText("MASTERMIND mit Ziffern von 1 bis 6");
		ueberschrift.setHorizontalAlignment(SwingConstants.CENTER);
		ueberschrift.setForeground(Color.red);
		ueberschrift.setFont(new Font("MS Sans Serif", Font.PLAIN, 36));
		cp.add(ueberschrift, BorderLayout.NORTH);
		cp.add(Regeln, BorderLayout.SOUTH);
		// GridLayout fills row by row, so the order of the add calls below decides which cell each
		// component takes.
		jpanel.setLayout(new GridLayout(3, 2));	//1.Zeile:Ratebutton, Anzeigefeld
		//2.Zeile: Überschrift Sliderleiste1, Sliderleiste1
		//3.Zeile: Überschrift Sliderleiste2, Sliderleiste2 
		jpanel.setBackground(Color.lightGray);
		cp.add(jpanel, BorderLayout.CENTER);
		jpanel.add(Start);
		jpanel.add(Versuch);
		jpanel.add(richtig);
		sl1 = new JSlider(JSlider.HORIZONTAL, 0, 4, 0);
		sl1.addChangeListener(chL1);
		sl1.setBorder(bd1);
		sl1.setMajorTickSpacing(1);
		sl1.setMinorTickSpacing(1);
		sl1.setPaintTicks(true);
		sl1.setPaintLabels(true);
		sl1.setSnapToTicks(true);
		sl2 = new JSlider(JSlider.HORIZONTAL, 0, 4, 0);
		sl2.setBorder(bd1);
		sl2.setMajorTickSpacing(1);
		sl2.setMinorTickSpacing(1);
		sl2.setPaintTicks(true);
		sl2.setPaintLabels(true);
		sl2.setSnapToTicks(true);
		sl2.addChangeListener(chL2);
		jpanel.add(sl1);
		jpanel.add(falsch);
		jpanel.add(sl2);
		Regeln.setBorder(bd2);
		Regeln.setEditable(false);
		Regeln.setLineWrap(true);
		Regeln.setWrapStyleWord(true);
		Start.setText("Start");
		Regeln.append("Denke dir eine 4-ziffrige Zahl aus, aber mit Ziffern nur von 1 bis 6.\n");
		Regeln.append("Drücke die Starttaste. Ich mache dann einen Rateversuch.\n");
		Regeln.append("Wenn du wiederholt mit den Reglern richtig antwortest und wieder die Versuchstaste drückst, ");
		Regeln.append("werde ich sehr schnell deine Zahl erraten. Für Neustart '4 Richtige am richtigen Platz' eingeben");
		Regeln.setEditable(false);
		Start.setBorder(bd1);
		Start.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{	StartActionPerformed(evt);	}
		});
		setVisible(true);
	}
	public void StartActionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == Start)
		{
			// Any n other than 1 means a game is running and the sliders hold the answer to the
			// shown guess z.
			if (n != 1)
			{
				r = sl1.getValue();
				f = sl2.getValue();
				// Strikes every candidate that would have produced a different answer if it were
				// the secret number.
				for (digit1 = 5; digit1 >= 0; digit1--)
					for (digit2 = 0; digit2 < 6; digit2++)
						for (digit3 = 5; digit3 >= 0; digit3--)
							for (digit4 = 0; digit4 < 6; digit4++)
							{
								if (zahl[digit1][digit2][digit3][digit4])
								{
									compziffer[0] = digit1 + 1;
									compziffer[1] = digit2 + 1;
									compziffer[2] = digit3 + 1;
									compziffer[3] = digit4 + 1;
									for (pos = 0; pos < 4; pos++)
									{
										gueltigcomp[pos] = true;
										gueltigrate[pos] = true;
									}
									nr = 0;
									nf = 0;
									// Exact matches are counted first and their positions blocked,
									// so they are not counted again as misplaced.
									for (pos = 0; pos < 4; pos++)
									{
										if (compziffer[pos] == z[pos])
										{
											nr++;
											gueltigcomp[pos] = false;
											gueltigrate[pos] = false;
										}
									}
									// Pairs each remaining candidate digit with one unused guess
									// digit. Candidate 1 1 2 3 against guess 1 2 1 4 gives nr = 1
									// (first place), then 1 pairs with the third guess digit and 2
									// with the second, so nf = 2.
									for (pos = 0; pos < 4; pos++)
										for (int m = 0; m < 4; m++)
											if (
												gueltigrate[m] &&
												gueltigcomp[pos] &&
												compziffer[pos] == z[m])
											{
												nf++;
												gueltigrate[m] = false;
												gueltigcomp[pos] = false;
											}
									if (nf != f || nr != r)
									{
										zahl[digit1][digit2][digit3][digit4] = false;
									}
								}
							}
				// Counts through the candidates like an odometer in base 6. Starting digit4 at -1
				// makes the first step land on 1 1 1 1, so the first true entry in ascending order
				// is found.
				digit1 = 0;
				digit2 = 0;
				digit3 = 0;
				digit4 = -1;
				do
				{
					digit4++;
					if (digit4 == 6)
					{
						digit4 = 0;
						digit3++;
						if (digit3 == 6)
						{
							digit3 = 0;
							digit2++;
							if (digit2 == 6)
							{
								digit2 = 0;
								digit1++;
								if (digit1 == 6)
								{
									// Every candidate was struck out, so the answers contradict
									// each other. With n = 0, the display below shows "Fehler!" instead
									// of the unused z (7111), and n++ makes it 1, so the next
									// press restarts from the full set while nfehler keeps the
									// n - 1 guesses shown so far.
									nfehler += n - 1;
									n = 0;
								}
							}
						}
					}
				}
				while (digit1 < 6 && !zahl[digit1][digit2][digit3][digit4]);
				// The loop tests digit1 < 6 before reading zahl, so it stops without indexing past
				// the array when nothing is left.
				z[0] = digit1 + 1;
				z[1] = digit2 + 1;
				z[2] = digit3 + 1;
				z[3] = digit4 + 1;
				// Builds the display text, e.g. " 1  1  2  3  ".
				s = " ";
				for (pos = 0; pos < 4; pos++)
				{
					s += z[pos] + "  ";
				}
				if (n > 0)
				{
					Versuch.setText(s);
					sl1.setValue(0);
					sl2.setValue(0);
				}
				else
					Versuch.setText("Fehler!");
				n++;
				// Restores the prefix the first-guess branch appends to when the next game starts.
				s = "  ";
			}
			else //für n==1
			{
				ueberschrift.setText("MASTERMIND");
				// Every number is possible again at the start of a game.
				for (digit1 = 0; digit1 < 6; digit1++)
					for (digit2 = 0; digit2 < 6; digit2++)
						for (digit3 = 0; digit3 < 6; digit3++)
							for (digit4 = 0; digit4 < 6; digit4++)
								zahl[digit1][digit2][digit3][digit4] = true;
				for (pos = 0; pos < 4; pos++)
				{
					// Math.random() lies in [0, 1), so each digit lies in 1 to 6.
					z[pos] = (int)(Math.random() * 6) + 1;
					s += z[pos] + "  ";
				}
				Versuch.setText(s);
				n++;
			}
			// With r = 4 the guess was right and the game ends. Otherwise the label numbers the
			// guess, counting earlier guesses lost to contradictions: after the first guess n = 2,
			// which shows "1.Versuch".
			if (r != 4)
			{
				// n can only be 1 here after the contradiction case, so the button offers a new
				// start.
				if (n > 1)
					Start.setText("" + (n - 1 + nfehler) + ".Versuch ");
				else
				{
					sl1.setValue(0);
					sl2.setValue(0);
					Start.setText("neu");
				}
			}
			else
			{
				// n is two ahead of the guesses: 1 before starting, and incremented again after the
				// search. A hit on the first guess gives n = 3, which reports 1.
				n = n - 2;
				ueberschrift.setText("Erraten mit " + (n + nfehler) + " Versuchen");
				Start.setText("Neu-Start");
				// Resets the counters and sliders so the next press takes the first-guess branch.
				n       = 1;
				nfehler = 0;
				r       = 0;
				sl1.setValue(0);
				sl2.setValue(0);
			}
		}
	}
	/**
	 * The constructor builds the frame and shows it itself.
	 */
	public static void main(String[] args)    
	{	new Mastermind("Mastermind");	}
}
