package com.lanredor.ParasnathCommodity.view

// SKELETON: replaced under the quotes issue.
class DetailsActivity : BaseActivity()
