package com.ogury.cm.e;

import androidx.annotation.RecentlyNonNull;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;

import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.IntProgressionIterator;

/**
 * Range described by a start, an end from getProgressionLastElement and a step that is always 1.
 */
public class w1 implements Iterable<Integer> {

    private final int a;

    private final int b;

    private final int c;

    public w1(int first, int last, int step) {
        this.a = first;
        this.b = ProgressionUtilKt.getProgressionLastElement(first, last, 1);
        this.c = 1;
    }

    public final int f() {
        return this.a;
    }

    @Override
    public void forEach(@RecentlyNonNull Consumer consumer) {
        // Both defaults come from java.lang.Iterable.
        Iterable.super.forEach(consumer);
    }

    public final int h() {
        return this.b;
    }

    public final int i() {
        return this.c;
    }

    @Override
    public Iterator<Integer> iterator() {
        // Each call builds a new IntProgressionIterator from the stored bounds, so the range can
        // be iterated repeatedly.
        return new IntProgressionIterator(this.a, this.b, this.c);
    }

    @Override
    @RecentlyNonNull
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }
}
