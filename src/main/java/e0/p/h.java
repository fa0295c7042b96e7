package e0.p;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

// Adapts the kotlin.collections facades CollectionsKt, ArraysKt, MapsKt and SetsKt (merged by R8 in build A).
public final class h {
    private h() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> B(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> D(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static <T> boolean e(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> boolean e(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> List<T> F(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    @SafeVarargs
    public static <T> Set<T> I(T... elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> List<T> k(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.drop(iterable, n);
    }

    public static <T> List<T> K(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> L(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static void M() {
        CollectionsKt.throwIndexOverflow();
    }

    public static byte[] N(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }

    public static <T> List<T> Q(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> T r(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T s(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T u(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> U(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static <K, V> Map<K, V> V(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> v(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    public static <T> int w(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }

    public static <T> int w(List<? extends T> list, T element) {
        return CollectionsKt.indexOf(list, element);
    }
}
