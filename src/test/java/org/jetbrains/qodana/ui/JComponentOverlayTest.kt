/*
 * Checks JComponentOverlay: centred layout and layering, how hover and click on the wrapped pane
 * drive the overlay, and the overlay colours chosen for dark and light themes.
 */
package org.jetbrains.qodana.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Rectangle
import java.awt.event.MouseEvent
import javax.swing.JLabel
import javax.swing.JPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class JComponentOverlayTest {
    /**
     * The same panel is reused by both passes of the hover test.
     */
    private val component = JPanel().apply { preferredSize = Dimension(300, 150) }

    @Test
    fun `createCentered centres the overlay above the component`() {
        val label = JLabel().apply { preferredSize = Dimension(80, 30) }
        val pane = JComponentOverlay.createCentered(component, label)
        pane.setSize(200, 100)
        pane.doLayout()
        assertEquals(Rectangle(0, 0, 200, 100), component.bounds)
        // The component fills the pane's 200x100. The overlay keeps its 80x30 preferred size and
        // is centred at (200-80)/2 = 60 and (100-30)/2 = 35.
        assertEquals(Rectangle(60, 35, 80, 30), label.bounds)
        // The preferred size comes from the component alone, not from the overlay.
        assertEquals(Dimension(300, 150), pane.preferredSize)
        // A higher layer paints the label above the component.
        assertTrue(pane.getLayer(label) > pane.getLayer(component))
    }

    @Test
    fun `hover shows the label, leaving hides it unless always shown, click runs the action`() {
        for (always in listOf(false, true)) {
            val label = JLabel()
            var clicks = 0
            val pane = JComponentOverlay.wrapWithCenteredButtonOverlay(component, label, always) { clicks++ }
            // Events go to the pane itself, so its own listeners must handle them.
            fun send(id: Int) = pane.dispatchEvent(MouseEvent(pane, id, 0, 0, 1, 1, 1, false))
            // The label starts hidden, so only the entered event can make it visible.
            label.isVisible = false
            send(MouseEvent.MOUSE_ENTERED)
            assertTrue(label.isVisible)
            send(MouseEvent.MOUSE_EXITED)
            // Leaving keeps the label shown only when always is true.
            assertEquals(always, label.isVisible)
            send(MouseEvent.MOUSE_CLICKED)
            assertEquals(1, clicks)
        }
    }

    @Test
    fun `buildButtonOverlay colours follow the theme`() {
        val dark = JComponentOverlay.buildButtonOverlay("Go", isDark = true, isVisible = false)
        // The dark theme gives white text on black with alpha 180, opaque. Visibility follows the
        // isVisible argument.
        assertEquals(listOf(Color.WHITE, Color(0, 0, 0, 180), true, false), listOf(dark.foreground, dark.background, dark.isOpaque, dark.isVisible))
        val light = JComponentOverlay.buildButtonOverlay("Go", isDark = false, isVisible = true)
        assertEquals(listOf(Color.BLACK, Color(255, 255, 255, 180), true, true), listOf(light.foreground, light.background, light.isOpaque, light.isVisible))
    }
}
