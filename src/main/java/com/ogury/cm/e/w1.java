package com.ogury.cm.e;

import androidx.annotation.RecentlyNonNull;

import com.ogury.cm.ConsentActivity;

import j$.lang.Iterable$_CC;
import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.Iterator;

/**
 * Range described by a start, an end from ConsentActivity.a_2.b and a step that is always 1.
 */
public class w1 implements Iterable<Integer>, j$.lang.Iterable {

    private final int a;

    private final int b;

    private final int c;

    public w1(int first, int last, int step) {
        this.a = first;
        this.b = ConsentActivity.a_2.b(first, last, 1);
        this.c = 1;
    }

    public final int f() {
        return this.a;
    }

    @Override
    public void forEach(@RecentlyNonNull Consumer consumer) {
        // Both defaults come from the j$ backport so the class can also serve as its Iterable
        // type.
        Iterable$_CC.$default$forEach(this, consumer);
    }

    public final int h() {
        return this.b;
    }

    public final int i() {
        return this.c;
    }

    @Override
    public Iterator<Integer> iterator() {
        // Each call builds a new x1 from the stored bounds, so the range can be iterated
        // repeatedly.
        return new x1(this.a, this.b, this.c);
    }

    @Override
    @RecentlyNonNull
    public Spliterator spliterator() {
        return Iterable$_CC.$default$spliterator(this);
    }
}
