// Stand-in for support-annotations @NonNull under its ProGuard name android.support.a.q (deps.md §4.2).
package android.support.a;

public @interface q {
}
