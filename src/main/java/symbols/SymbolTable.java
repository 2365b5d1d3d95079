/*
 * A lexer Token for symbols. Built with text, it stores a SymbolEntry as its value, and describe
 * and getPosition then hand off to that entry; the other constructors keep Token's own behaviour.
 * SymbolReader creates SymbolTable(0, 0, 0) as the empty table when its token source has nothing
 * more.
 */
package symbols;

import lexer.Token;

public class SymbolTable extends Token {

    public class SymbolEntry {

        public int getId() {
            return id;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public int getLevel() {
            return level;
        }

        public String getText() {
            return text;
        }

        /**
         * The arguments come in the order id, text, start, end, level.
         */
        public SymbolEntry(int i, String txt, int start, int end, int lev) {
            text = txt;
            id = i;
            startOffset = start;
            endOffset = end;
            level = lev;
        }

        @Override
        public String toString() {
            return Integer.toString(id) + ":" + text;
        }

        //----------------------- description strings -------------------------------------

        public String describeRange() {
            // Offsets and level are stored counting from 0 and shown counting from 1: start 0, end
            // 4, level 2 gives "1:5->3".
            return (startOffset + 1) + ":" + (getEndOffset() + 1) + "->" + (getLevel() + 1);
        }

        public String describeSymbol() {
            // value is the enclosing SymbolTable's field, so this checks the outer token's value,
            // not the entry; a non-empty value gives the bracketed text, otherwise the id.
            if (value != null && value.toString().length() != 0) {
                return ("[" + text + "]");
            }

            return ("Symbol ID=" + getId());
        }

        private String text = null;

        /**
         * The id of the symbol
         */
        private int id = -1;

        private int startOffset;

        private int endOffset;

        private int level;
    }

    public static final int KIND_DEFAULT = 0;

    public static final int KIND_SYMBOL = 1;

    public SymbolTable(int kind, String txt, int start, int end, int lev) {
        super(kind, end, lev, null);
        // The entry's id is the kind passed in.
        setValue(new SymbolEntry(kind, txt, start, end, lev));
    }

    public SymbolTable(int kind, int start, int end) {
        super(kind, start, end);
    }

    public SymbolTable(int id, int length) {
        super(id, length);
    }

    //----------------------- description strings -------------------------------------

    @Override
    public String describe() {
        if (value instanceof SymbolEntry) {
            return ((SymbolEntry) value).describeSymbol();
        }

        return super.describe();
    }

    @Override
    public String getPosition() {
        if (value instanceof SymbolEntry) {
            return ((SymbolEntry) value).describeRange();
        }

        return super.getPosition();
    }
}
