package app.home.repository
