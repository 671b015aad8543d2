/*
 * Holds one string given at construction, which getText returns unchanged.
 */
package lib.app.common.translate;

public class TranslationResult {
    private String text;

    public TranslationResult(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
