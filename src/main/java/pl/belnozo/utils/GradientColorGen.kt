/*
 * Gives views a linear-gradient background whose colors come from a resource array of color ids,
 * with one variant for toolbars and one for rounded buttons. Each setter reads the ids once. It
 * then installs a PaintDrawable whose shader factory resolves the colors and rebuilds the gradient
 * on each resize, so the gradient spans the view's current size. Both variants use the fixed ANGLE
 * and the private helpers that turn it into the gradient's end point.
 */
package pl.belnozo.utils

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sin
import pl.belnozo.R

class GradientColorGen {

    companion object {

        // gradient direction in degrees
        private const val ANGLE = 102.0

        fun setToolbarBackground(v: View, context: Context?) {

            // A null context leaves the view's background unchanged.
            if (context != null) {
                val typedArray = context.resources.obtainTypedArray(R.array.toolbar_positions)
                // The ids are copied out before recycle, because the TypedArray must not be read
                // after it is recycled.
                val colors = IntArray(typedArray.length()) { typedArray.getResourceId(it, 0) }
                typedArray.recycle()

                val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        val gradientColors = IntArray(colors.size) {
                            ContextCompat.getColor(context, colors[it])
                        }
                        // The gradient runs from the top-left corner to (cos·width, sin·height).
                        // For 102 degrees and a 100×50 view that is about (-20.8, 48.9), so the
                        // gradient goes mostly downward with a slight lean to the left. Null
                        // positions spread the colors evenly, and CLAMP repeats the edge colors
                        // past the ends.
                        return LinearGradient(
                            0f, 0f,
                            calculateXRadius(ANGLE, width), calculateYRadius(ANGLE, height),
                            gradientColors, null, Shader.TileMode.CLAMP
                        )
                    }
                }

                val paintDrawable = PaintDrawable()
                paintDrawable.shape = RectShape()
                paintDrawable.shaderFactory = shaderFactory
                v.background = paintDrawable
            }
        }

        fun setButtonBackground(v: View, context: Context?) {

            if (context != null) {
                val typedArray = context.resources.obtainTypedArray(R.array.button_positions)
                val colors = IntArray(typedArray.length()) { typedArray.getResourceId(it, 0) }
                typedArray.recycle()

                val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        val gradientColors = IntArray(colors.size) {
                            ContextCompat.getColor(context, colors[it])
                        }
                        return LinearGradient(
                            0f, 0f,
                            calculateXRadius(ANGLE, width), calculateYRadius(ANGLE, height),
                            gradientColors, null, Shader.TileMode.CLAMP
                        )
                    }
                }

                val paintDrawable = PaintDrawable()
                paintDrawable.shape = RectShape()
                // Only the button variant rounds its corners, by 70 pixels.
                paintDrawable.setCornerRadius(70f)
                paintDrawable.shaderFactory = shaderFactory
                v.background = paintDrawable
            }
        }
        /**
         * The first argument is an angle in degrees. The result is one axis of the gradient end
         * point, scaled by the view length.
         */
        private fun calculateXRadius(radius: Double, length: Int): Float {
            return (cos(Math.toRadians(radius)) * length).toFloat()
        }

        private fun calculateYRadius(radius: Double, length: Int): Float {
            return (sin(Math.toRadians(radius)) * length).toFloat()
        }

    }
}
