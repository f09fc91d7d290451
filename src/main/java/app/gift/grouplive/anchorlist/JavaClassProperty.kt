package app.gift.grouplive.anchorlist
