package textmenu

/** What the text menu reports a picked style to (the editor screen); ScreenCallback hands the pick to it. */
interface TextListener
