/*
 * Drives a PuzzleController through word selections, hints and revealed words, and checks the
 * events it sends out. Each test builds its controller with listenedTo, which joins the completion
 * listener, a word listener and a view callback into one shared events log, then hands over a fake
 * board that makes boxes on request. The view callback routes revealed boxes back into
 * checkSelection, so a revealed word is logged like a found one. Some tests repeat many runs
 * because the controller picks hint cells and revealed words at random.
 */
package com.zenvovan.crossword;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Hint;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PuzzleControllerTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void theLevelIsCompleteOnlyOnceItsBonusWordIsFoundToo() {
        Level level = CrosswordGridTest.level(12, 12, "ОТ", "КИТ", "ЁЗ");
        // The third word is made a bonus word, so the level stays incomplete until it is found as
        // well.
        level.getWords().get(2).setBonus(true);
        PuzzleController puzzle = listenedTo(level);

        assertTrue(puzzle.checkSelection(boxes("О", "Т")));
        // The boxes arrive as Т, И, К, and they still match КИТ, so a selection is accepted in
        // either direction.
        assertTrue(puzzle.checkSelection(boxes("Т", "И", "К")));   // dragged backwards
        assertFalse(puzzle.checkSelection(boxes("О", "Т")));       // found already
        assertFalse(puzzle.checkSelection(boxes("З", "Ё", "Б")));
        // The wrong entries read ТО and БЁЗ, not the order the boxes were passed in, so the word
        // listener gets a wrong selection's boxes reversed.
        assertEquals(List.of("found ОТ", "found КИТ", "wrong ТО", "wrong БЁЗ"), events);
        // Two words are found here and the bonus word is not yet one of them.
        assertEquals(2, puzzle.getFoundCount());

        // Lower-case letters still match ЁЗ, so the match ignores case.
        assertTrue(puzzle.checkSelection(boxes("ё", "з")));
        // completion is told before the word listeners hear of the last word
        assertEquals(List.of("complete", "found ЁЗ"), events.subList(4, 6));
    }

    @Test
    public void hintsGoToUnfoundWordsOnceEachBonusWordsLast() {
        Level level = CrosswordGridTest.level(12, 12, "АРИҚ", "ЁЗ", "ЎТ");
        level.getWords().get(2).setBonus(true);
        PuzzleController puzzle = listenedTo(level);
        List<Word> words = level.getWords();
        // ЁЗ is found first, which leaves АРИҚ as the only unfound regular word for the hints
        // below.
        puzzle.checkSelection(boxes("Ё", "З"));

        Set<Position> expected = cells(words.get(0));
        // Six calls give only four hints: once every cell of АРИҚ has been hinted, the extra calls
        // reveal nothing and do not move on to the bonus word.
        for (int i = 0; i < 6; i++) puzzle.revealHintLetter();
        // four hints for the four cells of АРИҚ, none twice, none on the bonus word
        assertEquals(4, hinted().size());
        assertEquals(expected, new HashSet<>(hinted()));

        puzzle.checkSelection(boxes("А", "Р", "И", "Қ"));
        events.clear();
        for (int i = 0; i < 4; i++) puzzle.revealHintLetter();
        // with every regular word found, the bonus word's two cells are hinted
        assertEquals(2, hinted().size());
        assertEquals(cells(words.get(2)), new HashSet<>(hinted()));

        events.clear();
        // Only the bonus word ЎТ is still unfound, so it is the one revealed, and it reaches the
        // log through revealLayouts and checkSelection.
        puzzle.revealRandomWord();
        assertEquals(List.of("complete", "found ЎТ"), events);

        // a cell shared by two unfound words is hinted once
        for (int run = 0; run < 20; run++) {
            // On a 1x3 board both three-letter words must cover the same three cells, so each cell
            // belongs to two unfound words.
            PuzzleController shared = listenedTo(CrosswordGridTest.level(1, 3, "АБВ", "ВБА"));
            for (int i = 0; i < 3; i++) shared.revealHintLetter();
            assertEquals(3, new HashSet<>(hinted()).size());
        }
    }

    @Test
    public void aRevealedWordIsAnUnfoundRegularOne() {
        for (int run = 0; run < 20; run++) {
            Level level = CrosswordGridTest.level(12, 12, "ОТ", "ЁЗ", "КИТ");
            level.getWords().get(2).setBonus(true);
            PuzzleController puzzle = listenedTo(level);
            puzzle.checkSelection(boxes("О", "Т"));
            events.clear();
            // ЁЗ is the only unfound regular word, so the reveal must pick it over the bonus word
            // КИТ in every run.
            puzzle.revealRandomWord();
            assertEquals(List.of("found ЁЗ"), events);
        }
    }

    /** A controller whose board hands out boxes at the asked cells, and whose events are logged. */
    private PuzzleController listenedTo(Level level) {
        // The events log is shared by the whole test class, so it is emptied for each new
        // controller.
        events.clear();
        PuzzleController puzzle = new PuzzleController(level);
        puzzle.refreshGrid();
        puzzle.setCompletionListener(() -> events.add("complete"));
        puzzle.addWordListener(new PuzzleController.WordListener() {
            @Override
            public void onWordFound(Word word) {
                events.add("found " + word.getWordAsString());
            }

            @Override
            public void onWrongSelection(List<BoxLayout> list) {
                StringBuilder text = new StringBuilder();
                for (BoxLayout box : list) text.append(box.getLetter());
                events.add("wrong " + text);
            }
        });
        puzzle.setBoardView(new PuzzleController.BoardView() {
            @Override
            public BoxLayout findLayout(Hint hint) {
                // Builds a box at the hinted cell that carries the letter the controller placed
                // there.
                return box(puzzle.getCellLetter(hint.getX(), hint.getY()), hint.getX(), hint.getY());
            }

            @Override
            public List<BoxLayout> getLayouts() {
                return new ArrayList<>();
            }

            @Override
            public List<BoxLayout> getWordLayouts(Word word) {
                List<BoxLayout> boxes = new ArrayList<>();
                for (Letter letter : word.getLetters()) {
                    boxes.add(box(puzzle.getCellLetter(letter.getX(), letter.getY()), letter.getX(), letter.getY()));
                }
                return boxes;
            }
        });
        puzzle.setViewCallback(new PuzzleController.ViewCallback() {
            @Override
            public void revealLayout(BoxLayout layout) {
                // Logs a hint as "hint x,y", which hinted() parses back into positions.
                events.add("hint " + layout.getPosition().x + "," + layout.getPosition().y);
            }

            @Override
            public void revealLayouts(List<BoxLayout> layouts) {
                // Revealed boxes go back into checkSelection, so a revealed word raises the same
                // complete and found events as a word the player drags.
                puzzle.checkSelection(layouts);
            }
        });
        return puzzle;
    }

    private List<Position> hinted() {
        List<Position> cells = new ArrayList<>();
        for (String event : events) {
            if (!event.startsWith("hint ")) continue;
            // Drops the five characters of "hint " and splits the rest at the comma into x and y.
            String[] xy = event.substring(5).split(",");
            cells.add(new Position(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
        }
        return cells;
    }

    private static Set<Position> cells(Word word) {
        Set<Position> cells = new HashSet<>();
        for (Letter letter : word.getLetters()) cells.add(new Position(letter.getX(), letter.getY()));
        return cells;
    }

    private static List<BoxLayout> boxes(String... letters) {
        List<BoxLayout> boxes = new ArrayList<>();
        // The boxes lie along row 0 wherever the word sits in the level, so these tests depend on
        // the controller matching a selection by its letters.
        for (int i = 0; i < letters.length; i++) boxes.add(box(letters[i], i, 0));
        return boxes;
    }

    private static BoxLayout box(String letter, int x, int y) {
        return new BoxLayout(RuntimeEnvironment.getApplication(), letter, new Position(x, y), 10);
    }
}
