package app.remove.erase

import ixvelio.app.remove.network.model.EraseObjectModel

suspend fun AppDependencies.eraseObject(param: EraseObjectModel): Any? {
    // The arguments are positional, so their order must match erase's parameter order.
    return preferences.erase(
        param.invokeSd,
        param.sessionId,
        param.originalImage,
        param.maskBase,
        param.maskBrush,
        param.maskObjects,
        param.originalSessionId,
        param.maskWire,
        param.maskText,
    )
}
