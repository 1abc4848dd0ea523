/*
 * Wraps a list in a minimal fluent helper. of treats null as empty, map builds a new list in a new
 * wrapper, and join hands the list to TextUtils.join. For example, of([1, 2]).map(x -> x *
 * 2).join(",") yields "2,4".
 */
package com.cynemex.ai18_version2.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Linq<T> {

    public interface Func<T, R> {
        R apply(T t);
    }

    private final List<T> list;

    private Linq(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(Func<T, R> func) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(func.apply(t));
        }
        return new Linq<>(result);
    }

    public String join(String separator) {
        return TextUtils.join(separator, list);
    }
}
