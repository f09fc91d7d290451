/*
 * Converter that treats its input as a schema string and returns whatever the fragment's
 * openSchema returns for it.
 */
package app.interaction.landscape;

import app.common.util.OptionalHelpers.Converter;

public final class TextResolver implements Converter {
  public final AbsInteractionFragment resolver;

  public TextResolver(AbsInteractionFragment resolver) {
    this.resolver = resolver;
  }

  @Override
  public final Object apply(Object t) {
    // An input that is not a String throws ClassCastException.
    return resolver.openSchema((String) t);
  }
}
