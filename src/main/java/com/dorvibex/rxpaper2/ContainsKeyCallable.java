/*
 * Callable that reports whether the given RxPaperBook's Paper book holds the key, checked only
 * when call runs.
 */
package com.dorvibex.rxpaper2;

import java.util.concurrent.Callable;

public class ContainsKeyCallable implements Callable<Boolean> {
    private final String key;
    private final RxPaperBook rxPaperBook;

    public ContainsKeyCallable(final RxPaperBook rxPaperBook, final String key) {
        this.rxPaperBook = rxPaperBook;
        this.key = key;
    }

    @Override
    public Boolean call() throws Exception {
        return rxPaperBook.book.contains(key);
    }
}
