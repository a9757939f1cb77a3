package org.jetbrains.qodana.ui

import com.intellij.util.ui.JBUI
import java.awt.Color
import java.awt.Cursor
import java.awt.Dimension
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JLayeredPane

internal object JComponentOverlay {

    /**
     * Creates a new [JComponent], which will overlay on top of [component] a [buttonLabel].
     * [alwaysDisplayButtonLabel] - defines whether the [buttonLabel] will be always visible or visible
     * only when hovering the [component]. Whenever you click on [component] an [buttonAction] will be triggered.
     */
    fun wrapWithCenteredButtonOverlay(component: JComponent,
                                      buttonLabel: JLabel,
                                      alwaysDisplayButtonLabel: Boolean,
                                      buttonAction: () -> Unit): JComponent {
        return createCentered(component, buttonLabel).apply {
            cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
            addMouseListener(object : MouseAdapter() {
                override fun mouseClicked(e: MouseEvent) {
                    buttonAction()
                }

                override fun mouseEntered(e: MouseEvent) {
                    buttonLabel.isVisible = true
                }

                override fun mouseExited(e: MouseEvent) {
                    // Keep the label shown when it is meant to be always visible
                    if (!alwaysDisplayButtonLabel) {
                        buttonLabel.isVisible = false
                    }
                }
            })
        }
    }

    /**
     * The result will show the [centeredOverlay] on top of [component], in the center of [component].
     */
    fun createCentered(component: JComponent, centeredOverlay: JComponent): JLayeredPane {
        val pane: JLayeredPane = object : JLayeredPane() {
            // Sizing follows the wrapped component only, so adding the overlay never enlarges the
            // result.
            override fun getPreferredSize(): Dimension = component.preferredSize

            override fun doLayout() {
                component.setBounds(0, 0, width, height)
                val overlaySize = centeredOverlay.preferredSize
                // The overlay keeps its preferred size and is centred by splitting the spare space
                // evenly. For a 200x100 pane and an 80x30 label it sits at (60, 35). If the label
                // is larger than the pane, the offsets go negative and it overhangs both edges
                // equally.
                centeredOverlay.setBounds((width - overlaySize.width) / 2,
                                          (height - overlaySize.height) / 2,
                                          overlaySize.width,
                                          overlaySize.height)
            }
        }
        pane.isFocusable = false
        pane.add(component, JLayeredPane.DEFAULT_LAYER, 0)
        // POPUP_LAYER is above DEFAULT_LAYER, so the label is painted over the component.
        pane.add(centeredOverlay, JLayeredPane.POPUP_LAYER, 1)
        return pane
    }

    fun buildButtonOverlay(text: String, isDark: Boolean, isVisible: Boolean): JLabel {
        // An alpha of 180 out of 255 leaves the component faintly visible through the label.
        val labelBackground = if (isDark) Color(0, 0, 0, 180) else Color(255, 255, 255, 180)
        val labelForeground = if (isDark) Color.WHITE else Color.BLACK

        return JLabel(text).apply {
            isFocusable = false
            // Without opacity the translucent background would not be painted.
            isOpaque = true

            this.isVisible = isVisible
            background = labelBackground
            foreground = labelForeground
            border = JBUI.Borders.empty(8)
        }
    }
}
