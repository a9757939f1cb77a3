// Stand-in for the IDE platform's com.intellij.util.ui.JBUI: only Borders.empty, which JComponentOverlay calls.
package com.intellij.util.ui

import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
    object Borders {
        fun empty(offset: Int): Border = BorderFactory.createEmptyBorder(offset, offset, offset, offset)
    }
}
