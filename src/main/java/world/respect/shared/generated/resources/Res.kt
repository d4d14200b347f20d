/*
 * Empty holder objects; string resources attach to Res.string as extension properties.
 */
package world.respect.shared.generated.resources

public object Res {
  public object string
}
