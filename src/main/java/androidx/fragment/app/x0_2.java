package androidx.fragment.app;

/** The second argument of AppHelper's kind-12 constructor, which ignores it; it has no members. */
public final class x0_2 {
}
