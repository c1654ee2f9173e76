package text;

/**
 * A text kept as given.
 */
public class MessageText {
    private final String text;

    public MessageText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
