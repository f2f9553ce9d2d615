package saving;

/** The outcome of saving the restyled image, kept in the restyle screen's state (RestyleUiState.saveResult). */
public final class SaveResult {
}
