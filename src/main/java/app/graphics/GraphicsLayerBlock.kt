package app.graphics

import kotlin.jvm.internal.Lambda
import z0.e0_2
import z0.h0_2

class GraphicsLayerBlock(
    val shadowElevation: Float,
    val shape: h0_2,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
) : Lambda<Unit>(1), (e0_2) -> Unit {
    override fun invoke(graphicsLayer: e0_2) {
        // The elevation is scaled by the layer's density before it is applied.
        graphicsLayer.f = graphicsLayer.density * this.shadowElevation
        graphicsLayer.n = this.shape
        graphicsLayer.o = this.clip
        graphicsLayer.g = this.ambientColor
        graphicsLayer.h = this.spotColor
    }
}
