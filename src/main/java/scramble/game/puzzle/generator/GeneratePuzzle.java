/*
 * Command-line demo that splits three words into one-letter tokens, generates a letter grid from
 * them and prints it. With 12, 2 and 11 letters, the 25 tokens fill a 5 by 5 grid with no
 * placeholder cells.
 */
package scramble.game.puzzle.generator;

import java.util.ArrayList;

import scramble.game.puzzle.generator.algorithm.PuzzleGenerator;
import scramble.game.puzzle.generator.container.Element;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;

public class GeneratePuzzle {
    public static void main(String[] args) {
        ArrayList<ArrayList<Token>> tokenSequenceList = new ArrayList<>();

        ArrayList<Token> seq1 = assembleTokenList("INTRODUCTION");
        ArrayList<Token> seq2 = assembleTokenList("TO");
        ArrayList<Token> seq3 = assembleTokenList("PROGRAMMING");

        tokenSequenceList.add(seq1);
        tokenSequenceList.add(seq2);
        tokenSequenceList.add(seq3);

        PuzzleGenerator generator = new PuzzleGenerator();
        // generate returns null for duplicate words or when a word cannot be placed. These three
        // words are distinct, so a failed placement is generated again until a puzzle comes out.
        Matrix matrix = null;
        while (matrix == null) matrix = generator.generate(tokenSequenceList);
        printPuzzle(matrix);
    }
    
    /**
     * Each character becomes its own token, so "TO" yields tokens "T" and "O"; an empty string
     * gives an empty list.
     */
    public static ArrayList<Token> assembleTokenList(String tokens) {
        ArrayList<Token> tokenSequence = new ArrayList<>();
        for (char c : tokens.toCharArray()) {
            Token token = new Token(Character.toString(c));
            tokenSequence.add(token);
        }
        return tokenSequence;
    }

    private static void printPuzzle(Matrix matrix) {
        int numColumns = matrix.getNumColumns();
        int numRows = matrix.getNumRows();
        // Rows print from the highest index down and columns from the highest index leftward, so
        // row 0 is the last line and column 0 the rightmost cell. Placeholders print as two spaces
        // to keep single-letter cells aligned.
        for (int y = numRows - 1; y >= 0; y--) {
            for (int x = numColumns - 1; x >= 0; x--) {
                Element elem = matrix.getColumnVector(x).get(y);
                if (Token.PLACEHOLDER_TOKEN.equals(elem.getToken())) System.out.print("  ");
                else System.out.print(elem.getToken().get() + " ");
            }
            System.out.print("\n");
        }
    }
}
