package com.tornelor.android.permissions;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 带有唯一性规定的ArrayList
 */
public class UniqueArrayList extends ArrayList<String> {
    @Override
    public boolean add(String s) {
        // Appending an existing string is refused, so each string appears at most once.
        if (contains(s)) {
            return false;
        }
        return super.add(s);
    }

    @Override
    public void add(int index, String element) {
        // Inserting an existing string moves it: the old copy is removed first, and an index past
        // it moves back one, so it still names the same place in the shrunk list.
        int old = indexOf(element);
        if (old >= 0) {
            remove(old);
            if (old < index) {
                index--;
            }
        }
        super.add(index, element);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends String> c) {
        for (String s : c) {
            add(s);
        }
        // Always reports true, even if every element was a duplicate and nothing changed.
        return true;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends String> c) {
        Iterator<? extends String> iterator = c.iterator();
        int offset = 0;
        while (iterator.hasNext()) {
            // Each element lands right after the one placed before it, keeping the collection's
            // order from the given index, wherever a moved duplicate left it.
            String s = iterator.next();
            add(index + offset, s);
            offset = indexOf(s) + 1 - index;
        }
        return true;
    }
}
