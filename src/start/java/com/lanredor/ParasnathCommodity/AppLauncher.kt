package com.lanredor.ParasnathCommodity

import android.graphics.Bitmap
import android.graphics.Canvas
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app under Robolectric against the stand-ins (server and jedis-mock on loopback
 * ports), logs in as the demo user, lands on the quotes and leaves a screenshot under target/.
 * Run with the README's start command; it is not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
class AppLauncher : AppTestBase() {

    @Test
    fun start() {
        val main = login()
        waitFor { SymbolsRepository.symbolsList.isNotEmpty() && main.binding.container.childCount > 0 }
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Logged in as demo on ${main.binding.toolbarTitle.text}; screenshot: ${file.absolutePath}")
    }
}
