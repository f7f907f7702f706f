/*
 * Creates a StringBuilder preloaded with the given text.
 */
package app.text;

public class TextBuilders {
    public static StringBuilder newBuilder(String text) {
        // A null text yields a builder holding "null".
        return new StringBuilder().append(text);
    }
}
