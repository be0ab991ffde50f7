// Stand-in for Minecraft: a fixed-size list whose empty places hold a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public final class NonNullList<E> extends AbstractList<E> {
    private final Object[] elements;

    private NonNullList(Object[] elements) {
        this.elements = elements;
    }

    /**
     * A null fill is accepted here, unlike Minecraft's NonNullList, which rejects it.
     */
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] elements = new Object[size];
        Arrays.fill(elements, fill);
        return new NonNullList<>(elements);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        E old = (E) elements[index];
        elements[index] = java.util.Objects.requireNonNull(element);
        return old;
    }

    @Override
    public int size() {
        return elements.length;
    }
}
