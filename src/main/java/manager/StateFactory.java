package manager;

import com.bumptech.glide.manager.p_2;

/**
 * Creates a {@link ManagedState} for a {@link com.bumptech.glide.manager.p_2}.
 */
public interface StateFactory {
  /**
   * Implementations decide how the returned ManagedState depends on the given context.
   */
  ManagedState createState(p_2 context);
}
