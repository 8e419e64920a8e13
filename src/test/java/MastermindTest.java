/*
 * Tests for a Swing Mastermind window in which the program guesses a four-digit code with digits 1
 * to 6, and the user scores each guess with two sliders. Each test opens a fresh window, reads its
 * private button, sliders and labels by reflection, and runs every click and slider move on the
 * event thread. The tests check the label texts, the slider limits, and the four-dimensional
 * candidate table `zahl` against an independent scorer, `score`.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the real window: Start is pressed and the sliders are moved on the event thread. */
public class MastermindTest
{
	private Mastermind game;
	private JButton start;
	private JSlider sl1, sl2;
	private JLabel versuch, ueberschrift;

	@Before
	public void openWindow() throws Exception
	{
		// invokeAndWait returns only after the window exists, so the reflective reads below see a
		// non-null `game`.
		SwingUtilities.invokeAndWait(() -> game = new Mastermind("Mastermind"));
		start        = component("Start");
		sl1          = component("sl1");
		sl2          = component("sl2");
		versuch      = component("Versuch");
		ueberschrift = component("ueberschrift");
	}

	@After
	public void closeWindow() throws Exception
	{	SwingUtilities.invokeAndWait(() -> game.dispose());	}

	@Test
	public void startShowsFirstGuess() throws Exception
	{
		press();
		assertEquals("MASTERMIND", ueberschrift.getText());
		assertTrue(shown().matches("[1-6]{4}"));
		assertEquals(number(game.z), shown());
		assertEquals("1.Versuch", start.getText().trim());
	}

	@Test
	public void answerStrikesRuledOutCandidatesAndShowsLowestLeft() throws Exception
	{
		press();
		int[] guess = game.z.clone();
		// The sliders together cannot exceed four: with 3 in place, at most 1 can be misplaced,
		// and the reverse holds as well.
		slide(sl1, 3);
		assertEquals(1, sl2.getMaximum());
		slide(sl2, 1);
		assertEquals(3, sl1.getMaximum());
		slide(sl2, 0);
		slide(sl1, 1);
		press();
		String lowest = null;
		// Index i runs through all 6^4 codes in base 6, with the digits shifted up by one; for
		// example, i = 7 gives 1,1,2,2.
		for (int i = 0; i < 1296; i++)
		{
			int[] candidate = {i / 216 + 1, i / 36 % 6 + 1, i / 6 % 6 + 1, i % 6 + 1};
			int[] answer = score(guess, candidate);
			boolean left = answer[0] == 1 && answer[1] == 0;
			// Every entry must be set exactly when that code would have produced the same answer
			// (1 in place, 0 misplaced) to the earlier guess.
			assertEquals(number(candidate), left, game.zahl[i / 216][i / 36 % 6][i / 6 % 6][i % 6]);
			if (left && lowest == null)
				lowest = number(candidate);
		}
		assertEquals(lowest, shown());
		assertEquals(0, sl1.getValue());
		assertEquals(0, sl2.getValue());
		assertEquals(4, sl1.getMaximum());
		assertEquals(4, sl2.getMaximum());
		assertEquals("2.Versuch", start.getText().trim());
	}

	@Test
	public void solvedReportsGuessesAndStartsAfresh() throws Exception
	{
		press();
		slide(sl1, 4);
		press();
		assertEquals("Erraten mit 1 Versuchen", ueberschrift.getText());
		assertEquals("Neu-Start", start.getText());
		press();
		assertEquals("MASTERMIND", ueberschrift.getText());
		assertEquals(1296, candidatesLeft());
		assertEquals("1.Versuch", start.getText().trim());
		slide(sl1, 1);
		press();
		slide(sl1, 4);
		press();
		assertEquals("Erraten mit 2 Versuchen", ueberschrift.getText());
	}

	@Test
	public void contradictoryAnswerShowsErrorAndStartsAgain() throws Exception
	{
		press();
		slide(sl1, 3);
		slide(sl2, 1);
		// No code scores 3 in place and 1 misplaced: if three positions match, the fourth differs,
		// so the common count stays at 3.
		press();
		assertEquals("Fehler!", versuch.getText());
		assertEquals("neu", start.getText());
		press();
		assertEquals(1296, candidatesLeft());
		assertTrue(shown().matches("[1-6]{4}"));
		// "Fehler!" is no guess: the one shown before it and this one make two.
		assertEquals("2.Versuch", start.getText().trim());
		slide(sl1, 4);
		press();
		assertEquals("Erraten mit 2 Versuchen", ueberschrift.getText());
	}

	@Test
	public void exactMatchIsNotMisplacedAndEachPositionPairsOnce() throws Exception
	{
		// The first guess is random: answer 4 right and start again until it is 1122.
		SwingUtilities.invokeAndWait(() ->
		{
			// Each missed try is answered with 4 in place, which ends the game, and the next click
			// starts a new one.
			for (int tries = 0; tries < 20000; tries++)
			{
				start.doClick(0);
				if (number(game.z).equals("1122"))
					return;
				sl1.setValue(4);
				start.doClick(0);
			}
		});
		assertEquals("1122", shown());
		slide(sl1, 1);
		slide(sl2, 2);
		press();
		assertTrue(game.zahl[0][1][0][0]);  // 1211
		assertFalse(game.zahl[0][0][0][0]); // 1111
		assertFalse(game.zahl[0][1][2][2]); // 1233: its exact 1 pairs with no other 1
		assertEquals("1211", shown());
	}

	/** Right digits in place and right digits misplaced, counted digit by digit. */
	private static int[] score(int[] guess, int[] candidate)
	{
		// `common` counts digits shared regardless of position; subtracting `right` leaves the
		// misplaced ones.
		int right = 0, common = 0;
		for (int pos = 0; pos < 4; pos++)
			if (guess[pos] == candidate[pos])
				right++;
		for (int digit = 1; digit <= 6; digit++)
		{
			int inGuess = 0, inCandidate = 0;
			for (int pos = 0; pos < 4; pos++)
			{
				if (guess[pos] == digit) inGuess++;
				if (candidate[pos] == digit) inCandidate++;
			}
			common += Math.min(inGuess, inCandidate);
		}
		// For guess 1122 and candidate 1211, right is 1 and common is 2+1 = 3, which gives {1, 2}.
		return new int[] {right, common - right};
	}

	private int candidatesLeft()
	{
		int left = 0;
		for (boolean[][][] a : game.zahl)
			for (boolean[][] b : a)
				for (boolean[] c : b)
					for (boolean candidate : c)
						if (candidate)
							left++;
		return left;
	}

	private static String number(int[] digits)
	{	return "" + digits[0] + digits[1] + digits[2] + digits[3];	}

	private String shown()
	{	return versuch.getText().replace(" ", "");	}

	private void press() throws Exception
	{	SwingUtilities.invokeAndWait(() -> start.doClick(0));	}

	private void slide(JSlider slider, int value) throws Exception
	{	SwingUtilities.invokeAndWait(() -> slider.setValue(value));	}

	@SuppressWarnings("unchecked")
	private <T> T component(String name) throws Exception
	{
		// The names must match the private field names in Mastermind exactly, or getDeclaredField
		// throws.
		Field field = Mastermind.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(game);
	}
}
