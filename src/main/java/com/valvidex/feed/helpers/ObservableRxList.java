/*
 * Keeps a list and pushes each added, updated or removed element to a PublishSubject. Subscribers
 * see only later changes and not their kind, so getCurrentList supplies the existing contents.
 */
package com.valvidex.feed.helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ObservableRxList<T> {

    protected final List<T> list = new ArrayList<>();
    protected final PublishSubject<T> subject = PublishSubject.create();

    public void add(T obj) {
        list.add(obj);
        subject.onNext(obj);
    }

    /**
     * Replaces the first element equal to obj and emits it; no match emits nothing.
     */
    public void update(T obj) {
        ListIterator<T> it = list.listIterator();
        while (it.hasNext()) {
            final T t = it.next();
            if (obj.equals(t)) {
                it.set(obj);
                subject.onNext(obj);
                break;
            }
        }
    }

    public void remove(T obj) {
        list.remove(obj);
        subject.onNext(obj);
    }

    public Observable<T> getObservable() {
        return subject;
    }

    public Observable<T> getCurrentList() {
        return Observable.from(list);
    }
}
