package app.enhance;

/**
 * What the enhance screen's face list tells the screen: the whole photo was picked, a face was picked, or a face
 * that needs premium was tapped.
 */
public interface EnhanceUiEffect {
    void imageSelected();

    void faceSelected(int faceId);

    void showUpgradeDialog();
}
