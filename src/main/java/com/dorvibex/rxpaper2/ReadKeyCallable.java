package com.dorvibex.rxpaper2;

import java.util.concurrent.Callable;

/**
 * Reads a key from the book, failing if no value is stored for it.
 */
public class ReadKeyCallable implements Callable<Object> {

    private final RxPaperBook rxPaperBook;
    private final String key;

    public ReadKeyCallable(final RxPaperBook rxPaperBook, final String key) {
        this.rxPaperBook = rxPaperBook;
        this.key = key;
    }

    @Override
    public Object call() {
        // A stored null cannot be told apart from a missing key. Both lead to the exception below,
        // whose message names the key.
        final Object value = rxPaperBook.book.read(key);
        if (value == null) {
            throw new IllegalArgumentException("Key " + key + " not found");
        }
        return value;
    }
}
