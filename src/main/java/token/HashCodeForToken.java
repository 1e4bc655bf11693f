package token;

/** A marker type AppHelper carries; it declares no members. */
public interface HashCodeForToken {
}
