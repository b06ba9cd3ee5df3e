package com.dorvibex.rxpaper2;

import android.content.Context;
import android.util.Pair;

import io.paperdb.Book;
import io.paperdb.Paper;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reactive wrapper around a Paper {@link Book}.
 */
public class RxPaperBook {
    public final Subject<Pair<String, ?>> updates;
    public final Scheduler scheduler;
    public static final AtomicBoolean INITIALIZED = new AtomicBoolean();
    public final Book book;

    public RxPaperBook(final Scheduler scheduler) {
        // Serialized so that writes finishing on different scheduler threads never call onNext
        // concurrently.
        this.updates = PublishSubject.<Pair<String, ?>>create().toSerialized();
        this.scheduler = scheduler;
        // Every instance wraps Paper's default book.
        this.book = Paper.book();
    }

    /**
     * Initializes Paper once for the process; later calls do nothing.
     *
     * @param context any context; its application context is kept
     */
    public static void init(final Context context) {
        if (INITIALIZED.compareAndSet(false, true)) {
            Paper.init(context.getApplicationContext());
        }
    }

    /**
     * @return a book over Paper's default book that writes on the io scheduler
     * @throws IllegalStateException if {@link #init(Context)} has not run
     */
    public static RxPaperBook with() {
        if (!INITIALIZED.get()) {
            throw new IllegalStateException("RxPaper not initialized. Call RxPaperBook#init(Context) once");
        }
        return new RxPaperBook(Schedulers.io());
    }

    /**
     * @param key key of a value to write
     * @param value value to write
     * @param <T> the type of value to save
     *
     * @return a {@link Completable} that writes {@code value} with {@code key} into underlying
     * {@link io.paperdb.Book} and dispatching notification through {@link #updates}
     */
    public <T> Completable write(final String key, final T value) {
        // The write runs first and the notification is chained with andThen, so subscribers only
        // hear about a value once the book holds it. If the write throws, no update is emitted.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                book.write(key, value);
            }
        }).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() {
                // An exception from a subscriber is routed to onError. That terminates the
                // subject, and it emits nothing after that.
                try {
                    updates.onNext(Pair.<String, Object>create(key, value));
                } catch (final Throwable throwable) {
                    updates.onError(throwable);
                }
            }
        })).subscribeOn(scheduler);
    }
}
