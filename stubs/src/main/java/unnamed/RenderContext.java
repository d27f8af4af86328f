// Stand-in for the Compose scope handed to shape lambdas (GraphicsLayerScope); only its type is used.
package unnamed;

public final class RenderContext {
}
