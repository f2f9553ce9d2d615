/*
 * Passes every field of the erase model to the repository's erase call through safeApiCall, which
 * wraps the outcome in a CustomResult.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import utils.BooleanUtils.safeApiCall

suspend fun AppDependencies.eraseObject(param: EraseObjectModel): CustomResult<EraseObjectResponse> = safeApiCall {
    // Arguments are positional, so their order must match erase's parameters.
    repository.erase(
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
