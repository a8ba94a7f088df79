// An empty class that arouter-compiler's RouteProcessor looks up by its pre-AndroidX name.
package android.support.v4.app; public class Fragment {}
