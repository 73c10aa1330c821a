/*
 * Shows one image whose URL comes from the launching intent's "imgURL" extra, loaded by Glide into
 * imgThumb.
 */
package com.lanredor.ParasnathCommodity.view

import android.os.Bundle
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.databinding.ActivityEsoukImageBinding
import com.bumptech.glide.Glide

class ESoukImageActivity : BaseActivity() {

    private lateinit var binding: ActivityEsoukImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity modes are applied before the layout is inflated and set as content.
        AppConfig.setActivityModes(this@ESoukImageActivity)
        binding = ActivityEsoukImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Glide takes its context from the image view.
        Glide.with(binding.imgThumb.context)
            .load(intent.getStringExtra("imgURL"))
            .into(binding.imgThumb)
    }
}
