// Example: fetches the user's info for the token given as the argument, prints it, then shows the user's
// full name with a button overlay on hover; a click closes the window and ends the program.
package example

import java.awt.Dimension
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.SwingConstants
import javax.swing.SwingUtilities
import kotlin.system.exitProcess
import org.jetbrains.qodana.cloud.api.RequestMethod
import org.jetbrains.qodana.cloud.api.buildRequestToQodanaCloud
import org.jetbrains.qodana.cloud.api.sendUserInfoRequest
import org.jetbrains.qodana.ui.JComponentOverlay

fun main(args: Array<String>) {
    val user = sendUserInfoRequest(buildRequestToQodanaCloud("/users/me", RequestMethod.GET(), authToken = args[0]))
    println(user)
    SwingUtilities.invokeLater {
        val name = JLabel(user.fullName, SwingConstants.CENTER).apply { preferredSize = Dimension(320, 120) }
        val button = JComponentOverlay.buildButtonOverlay("Close", isDark = true, isVisible = false)
        JFrame("User").apply {
            defaultCloseOperation = JFrame.EXIT_ON_CLOSE
            add(JComponentOverlay.wrapWithCenteredButtonOverlay(name, button, false) { exitProcess(0) })
            pack()
            isVisible = true
        }
    }
}
