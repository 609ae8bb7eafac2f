// Stand-in for support-annotations @Nullable under its ProGuard name android.support.a.r (deps.md §4.2).
package android.support.a;

public @interface r {
}
